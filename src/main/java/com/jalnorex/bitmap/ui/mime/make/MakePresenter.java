/*
 * Posts the IdPhotoParameter to VUrl.getCardBgUrl(), adding OkhttpHeaderInterceptor's headers, and
 * parses the reply as an IdPhotoResult. A code of 0 passes its data to the view's
 * getCardBgSuccess; any other code shows the server message as a toast.
 */
package com.jalnorex.bitmap.ui.mime.make;

import com.brarefen.common.api.SimpleMyCallBack;
import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.common.entitys.APIException;
import com.brarefen.common.utils.ToastUtils;
import com.jalnorex.bitmap.common.OkhttpHeaderInterceptor;
import com.jalnorex.bitmap.common.VUrl;
import com.jalnorex.bitmap.entitys.IdPhotoParameter;
import com.jalnorex.bitmap.entitys.IdPhotoResult;

public class MakePresenter extends BaseCommonPresenter<MakeContract.View> implements MakeContract.Presenter {

    public MakePresenter(MakeContract.View view) {
        super(view);
    }

    @Override
    public void getCardBg(IdPhotoParameter bean) {
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_post_object_onHeader(VUrl.getCardBgUrl(), bean, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack<Object>() {
            @Override
            public void onNext(Object o) {
                // The callback receives an untyped Object, so it is serialised back to JSON and
                // parsed again as IdPhotoResult.
                IdPhotoResult result = mGson.fromJson(mGson.toJson(o), IdPhotoResult.class);
                if (result != null) {
                    // Only code 0 counts as success; e.g. code 1 shows getMsg(), and the view is
                    // not called, so its current image stays.
                    if (result.getCode() == 0) {
                        view.getCardBgSuccess(result.getData());
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } else {
                    ToastUtils.showShort("图片处理异常,请重试");
                }
            }

            @Override
            public void onError(APIException error) {
                // Errors go to the base callback's handling; nothing here notifies the view.
                super.onError(error);
            }
        });
    }
}
