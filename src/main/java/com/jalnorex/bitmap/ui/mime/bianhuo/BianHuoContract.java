/*
 * Pairs the screen with its presenter for turning a photo into a video. The presenter uploads a
 * picture with a type key, requests the video for a task id and downloads it. Results come back
 * through the View callbacks.
 */
package com.jalnorex.bitmap.ui.mime.bianhuo;

import android.content.Context;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;

public interface BianHuoContract {

    interface View extends BaseView {

        void requestBianHuoSuccess(String taskId);

        void requestBianHuoVideoSuccess(String url);

    }

    interface Presenter extends BasePresenter {

        void uploadPicture(String filePath, String key);

        void requestBianHuoVideo(String taskId);

        void downLoadVideo(Context context, String videoUrl);
    }
}
