/*
 * The answer of a request made with the signed-in user's token.
 */
package com.brarefen.modulenet.listener;

public interface TokenErrorBackListener<T> {
    void onSuccess(T data);

    void tokenError(int code, String msg);

    void onFailed(String msg);

    void onHandlerStart();
}
