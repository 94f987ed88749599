/*
 * The answer of one request made through BaseCommonPresenter.newMyConsumer; an error is shown as
 * a toast unless the caller overrides onError.
 */
package com.brarefen.common.api;

import com.brarefen.common.entitys.APIException;
import com.brarefen.common.utils.ToastUtils;

public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T data);

    public void onError(APIException error) {
        ToastUtils.showShort(error.getMessage());
    }
}
