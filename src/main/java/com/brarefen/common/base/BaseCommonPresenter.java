/*
 * Base of the presenters that talk to the back end: holds the view, the request wrapper and a
 * Gson. newMyConsumer runs a request on the io scheduler, answers on the main thread, hides the
 * view's loading dialog and hands the result (or the error) to the callback.
 */
package com.brarefen.common.base;

import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.api.SimpleMyCallBack;
import com.brarefen.common.entitys.APIException;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    protected V view;
    protected ApiWrapper mApiWrapper = ApiWrapper.getInstance();
    protected Gson mGson = new Gson();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    protected <T> void newMyConsumer(Observable<T> observable, SimpleMyCallBack<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.hideLoading();
                    callBack.onNext(data);
                }, throwable -> {
                    view.hideLoading();
                    callBack.onError(APIException.of(throwable));
                });
    }
}
