/*
 * Splash flow: onCreate inflates the layout, attaches a LauncherPresenter, then waits out a short
 * countdown before permissionsCheck. If the stored consent flag is false, a PermissionsDialog asks
 * the user first; otherwise the presenter's initWithPermissions runs directly. The presenter then
 * calls back toMain. toMain initialises VTBCore and, once that reports done, start shows the
 * splash event and finally opens MainActivity and finishes this activity. The flag is saved only
 * after the user accepts, so the dialog returns on every launch until then.
 */
package com.jalnorex.bitmap.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarefen.basecore.VTBCore;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.common.widget.dialog.PermissionsDialog;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.databinding.ActivityLauncherBinding;
import com.jalnorex.bitmap.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter>
        implements LauncherContract.View {
    /**
     * The countdown, disposed in onDestroy so that a splash left early neither asks nor opens
     * anything.
     */
    private Disposable countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter is created before the timer is subscribed, so it already exists when
        // permissionsCheck uses it.
        createPresenter(new LauncherPresenter(this));
        // Countdown: interval emits 0, 1, 2, … one second apart and map turns t into 2 − t.
        // take(3) therefore passes 2, 1 and 0 at roughly 0 s, 1 s and 2 s, then completes. The
        // values are ignored; only completion matters. observeOn delivers it on the main thread,
        // which the dialog and presenter calls need.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long increaseTime) throws Exception {
                        return (int) (2 - increaseTime);
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        countdown = d;
                    }

                    @Override
                    public void onNext(@NonNull Integer secondsLeft) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs about two seconds after onCreate, once the third tick has passed.
                        permissionsCheck();
                    }
                });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void initView() {

    }

    private void start() {
        // The splash event is shown inside binding.container, and MainActivity is opened only from
        // eventFinish, after the event reports it is done.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // finish removes the launcher, so Back from MainActivity does not return to the
                // splash.
                finish();
            }
        });
    }

    /**
     * A false consent flag (never accepted) shows the dialog; true skips straight to the
     * presenter.
     */
    private void permissionsCheck() {
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.initWithPermissions();
        }
    }

    private void showPermissionsDialog() {
        new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // On acceptance the third-party SDKs are initialised before the presenter
                // continues. Only then is the flag saved, so later launches skip the dialog.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining exits the whole app through App rather than just finishing this
                // screen.
                App.getInstance().exit();
            }

            // onYinsi and onXieyi both open UserPrivacyOrAgreementActivity and differ in the type
            // extra; only this privacy variant also passes channelType.
            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "Wink照片修复软件");
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "Wink照片修复软件");
                startActivity(intent);
            }
        }).show();
    }

    @Override
    public void toMain() {
        // The VTBCore initialisation uses the app channel, and start runs only from its initFinish
        // callback.
        VTBCore.init(this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                LauncherActivity.this.start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        countdown.dispose();
        super.onDestroy();
    }

}
