/*
 * Links MakeActivity and MakePresenter: the view sends an IdPhotoParameter to getCardBg, and the
 * presenter returns the resulting PKDataBean through getCardBgSuccess.
 */
package com.jalnorex.bitmap.ui.mime.make;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;
import com.jalnorex.bitmap.entitys.IdPhotoParameter;
import com.jalnorex.bitmap.entitys.PKDataBean;

public interface MakeContract {

    interface View extends BaseView {
        /**
         * 获取证照成功
         */
        void getCardBgSuccess(PKDataBean result);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取证照
         */
        void getCardBg(IdPhotoParameter bean);
    }
}
