/*
 * Uploads a local picture to object storage, asks a remote service to process it with a chosen
 * template, then fetches the finished video and can save a video to disk. The chain runs
 * uploadPicture, then the storage upload on an io thread, then a processing URL handed to the main
 * thread, then requestBianHuo, which gets a numeric job id, then a ten-second timer, then
 * requestBianHuoVideo to read the result. Each network step shows the view's loading dialog, and
 * every step uses the view, mApiWrapper and mGson inherited from the base presenter.
 */
package com.jalnorex.bitmap.ui.mime.bianhuo;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarefen.common.api.SimpleMyCallBack;
import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.common.entitys.APIException;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.VtbFileUtil;
import com.jalnorex.bitmap.common.OkhttpHeaderInterceptor;
import com.jalnorex.bitmap.common.VUrl;
import com.jalnorex.bitmap.entitys.BaseCodeRespone;
import com.jalnorex.bitmap.entitys.BaseCodeResponeT;
import com.jalnorex.bitmap.entitys.BianHuoDataEntity;
import com.jalnorex.bitmap.oss.OssManager;
import com.jalnorex.bitmap.oss.OssUploadListener;
import com.xinlan.imageeditlibrary.editimage.utils.FileUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class BianHuoPresenter extends BaseCommonPresenter<BianHuoContract.View> implements BianHuoContract.Presenter {

    public BianHuoPresenter(BianHuoContract.View view) {
        super(view);
    }

    @Override
    public void uploadPicture(String path, String templateId) {
        File sourceFile = new File(path);
        // A missing source file ends the call silently, before any loading dialog is shown, so the
        // view gets no feedback in that case.
        if (!sourceFile.exists())
            return;
        String fileName = sourceFile.getName();
        String submitExt = FileUtil.getExtName(fileName);
        // The object key is a dash-free random UUID followed by the extension, so it does not
        // depend on the source file's own name.
        String uploadFileName = UUID.randomUUID().toString().replace("-", "") + submitExt;
        view.showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The upload runs inside Observable.create on the io scheduler, and the listener
                // callbacks feed their outcome into the emitter.
                OssManager.getInstance().updatePictureFileToIjjStatic(path, uploadFileName, new OssUploadListener() {
                    @Override
                    public void progress(int progress) {
                    }

                    @Override
                    public void success(PutObjectRequest request, PutObjectResult result) {
                        // The public image URL is a fixed host plus the stored object key, and it
                        // is then appended to the VUrl.getBianHuo prefix together with templateId
                        // as a query parameter.
                        String imageUrl = "https://media-storage.example/" + request.getObjectKey();
                        String bianHuoUrl = VUrl.getBianHuo() + imageUrl + "&templateId=" + templateId;
                        emitter.onNext(bianHuoUrl);
                    }

                    @Override
                    public void success(List<String> pathList) {

                    }

                    @Override
                    public void failure() {
                        // A failed upload becomes an error, so the error consumer below hides the
                        // loading dialog.
                        emitter.onError(new NullPointerException());
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        // The dialog is hidden here because requestBianHuo immediately shows its
                        // own.
                        view.hideLoading();
                        requestBianHuo(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        view.hideLoading();
                    }
                });
    }

    private void requestBianHuo(String url) {
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_get_object_onHeader(url, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack() {
            @Override
            public void onError(APIException apiException) {
                super.onError(apiException);
            }

            @Override
            public void onNext(Object o) {
                // The callback receives an untyped Object, so it is serialised back to JSON and
                // parsed again to get a typed response.
                BaseCodeResponeT re = mGson.fromJson(mGson.toJson(o), BaseCodeResponeT.class);
                // Only a code of 0 with a non-negative data value counts as accepted; for example,
                // data 42 goes on as job id 42, while -1 stops here with no message.
                if (re == null || re.getCode() != 0 || re.getData() < 0) {
                    return;
                }
                view.showLoadingDialog();
                //延迟查询视频结果
                Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.e("--------------------------", re.getData());
                        // The view first gets the id as text (42 becomes "42"), and then that same
                        // id is queried.
                        view.requestBianHuoSuccess(String.valueOf(re.getData()));
                        requestBianHuoVideo(String.valueOf(re.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public void requestBianHuoVideo(String code) {
        // The job id is appended directly to the VUrl.getBianHuoVideo prefix, with no separator
        // added here.
        String url = VUrl.getBianHuoVideo() + code;
        newMyConsumer(mApiWrapper.commonRequest_get_object_onHeader(url, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack() {
            @Override
            public void onError(APIException apiException) {
                super.onError(apiException);
            }

            @Override
            public void onNext(Object o) {
                BaseCodeRespone r = mGson.fromJson(mGson.toJson(o), BaseCodeRespone.class);
                // A nonzero code or missing data ends the call quietly, with no toast.
                if (r == null || r.getCode() != 0 || r.getData() == null)
                    return;
                if (!StringUtils.isEmpty(r.getData().toString())) {
                    BianHuoDataEntity re = mGson.fromJson(mGson.toJson(r.getData()), BianHuoDataEntity.class);
                    // Only status 1 together with a non-empty result URL counts as finished;
                    // anything else only shows a toast, and another query happens only when
                    // requestBianHuoVideo is called again.
                    if (re.getStatus() == 1 && !StringUtils.isEmpty(re.getResultUrl())) {
                        view.requestBianHuoVideoSuccess(re.getResultUrl());
                    } else {
                        ToastUtils.showShort("视频正在生成中,请等待几秒钟在重新查询");
                    }
                }
            }
        });
    }

    @Override
    public void downLoadVideo(Context context, String url) {
        view.showLoadingDialog();
        // This request asks for the raw response body, so the bytes reach the disk writer
        // untouched.
        newMyConsumer(mApiWrapper.commonRequest_get_responseBody_onHeader(url, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onError(APIException apiException) {
                super.onError(apiException);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The file goes into the "dearxy" folder, the same one used for camera captures,
                // and the boolean result picks the success or failure toast.
                boolean right = VtbFileUtil.writeResponseBodyToDisk(context, responseBody, "dearxy");
                if (right) {
                    ToastUtils.showShort("保存成功");
                } else {
                    ToastUtils.showShort("保存失败");
                }
            }
        });
    }
}
