/*
 * Empty presenter and view contracts that only bind MainActivity to the shared base types.
 */
package com.jalnorex.bitmap.ui.mime.main;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;

public interface MainContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {

    }
}
