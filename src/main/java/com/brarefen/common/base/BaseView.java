/*
 * What a presenter may ask of its screen while a request runs: show the loading dialog, and hide
 * it once the answer (or the error) is in.
 */
package com.brarefen.common.base;

public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
