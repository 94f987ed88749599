/*
 * Ties the launcher screen to its presenter: initWithPermissions runs after consent, and the
 * view's toMain continues startup.
 */
package com.jalnorex.bitmap.ui.mime.launcher;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;

public interface LauncherContract {
    interface Presenter extends BasePresenter{
        void initWithPermissions();
    }
    interface View extends BaseView{
        void toMain();
    }
}
