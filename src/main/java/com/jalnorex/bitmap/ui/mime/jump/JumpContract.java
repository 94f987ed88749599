/*
 * Pairs the jump screen with its presenter: the presenter runs the image requests and hands each
 * decoded result back through View.requestSuccess, while the loading dialog and other view duties
 * come from BaseView.
 */
package com.jalnorex.bitmap.ui.mime.jump;

import android.graphics.Bitmap;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;

public interface JumpContract {
    interface View extends BaseView {

        void requestSuccess(Bitmap bitmap);
    }

    interface Presenter extends BasePresenter {
        void requestMeihua(String path, String url);

        void requestFengGe(String url, String path, Bitmap styleBitmap);

        void requestXiuFu(String url, String path, int x, int y, int width, int height);

        void requestShangSe(String path, String url);
    }
}
