/*
 * Exercises the "my" tab of the main screen: the personal-ad switch stored under "gxhAd", the row
 * hidden for one channel, and sign-in and sign-out updating the nickname label. It also checks the
 * screen each row opens and the feedback form that posts to the stub server. openMyTab keeps its
 * ActivityController in a field, so a test can pause and resume that same main screen and make it
 * show a user change made by another screen. click taps a view and returns the intent it started,
 * or null if none.
 */
package com.jalnorex.bitmap.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulepay.activity.VipActivity;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.StubServerRule;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.ui.mime.main.MainActivity;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.activity.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMainFragmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by openMyTab; any test that pauses and resumes the controller must have opened the tab
     * first.
     */
    private ActivityController<MainActivity> controller;
    @Before
    public void consented() {
        // as after the privacy consent: utilcode (toasts, the sign-in stand-in) binds to this test's app
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
    }


    /**
     * Builds a new main activity on each call. Clicking rb_my and idling lets the tab's fragment
     * attach before its views are looked up.
     */
    private MainActivity openMyTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The stand-in sign-in screens build their views in code: a form of two rows. */
    private ViewGroup content(Activity activity) {
        // The content frame's first child is the screen's root view. The tests index its children,
        // 0 for the text field and 1 for the button.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void personalSwitchStartsFromSavedValueAndSavesChanges() {
        // Stored as true before the tab opens, so a checked switch shows the saved value was read.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "gxhAd", true);
        Switch gxh = openMyTab().findViewById(R.id.st_gxh);
        assertTrue(gxh.isChecked());
        // One click turns the switch off and must write false straight away.
        gxh.performClick();
        assertTrue(!SharedPreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "gxhAd"));
    }

    @Test
    public void personalRowIsHiddenOnHuaweiChannel() {
        // The channel is set before openMyTab, so it is in place when the tab builds its rows.
        App.viterbi_app_channel = "huawei";
        assertEquals(View.GONE, openMyTab().findViewById(R.id.ll_gxh).getVisibility());
    }

    @Test
    public void signInShowsNicknameAndSignOutShowsLoginLabel() {
        MainActivity main = openMyTab();
        TextView nick = main.findViewById(R.id.tvNickName);
        assertEquals("登陆/注册", nick.getText().toString());
        Intent login = click(main, R.id.clLogin);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ViewGroup form = content(loginActivity);
        View button = form.getChildAt(1);
        // With the field empty the click shows the nickname prompt and the screen stays open. Once
        // text is entered, the same click finishes it.
        button.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(0)).setText("Amy");
        button.performClick();
        assertTrue(loginActivity.isFinishing());
        // Pausing and resuming the same main screen makes the tab show the new user in the
        // TextView found earlier.
        controller.pause().resume();
        assertEquals("Amy", nick.getText().toString());
        // Once signed in, the same row starts the user info screen instead of the login screen.
        Intent info = click(main, R.id.clLogin);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        UserInfoActivity infoActivity = Robolectric.buildActivity(UserInfoActivity.class, info).setup().get();
        // Child 1 of the info screen's form signs out, and after the next resume the label returns
        // to the login text.
        content(infoActivity).getChildAt(1).performClick();
        controller.pause().resume();
        assertEquals("登陆/注册", nick.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = openMyTab();
        assertEquals(VipActivity.class.getName(), click(main, R.id.ll_vip).getComponent().getClassName());
        assertEquals("agreement", click(main, R.id.ll_mine_tiaokuan).getStringExtra("type"));
        Intent privacy = click(main, R.id.ll_mine_yinsi);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        Intent about = click(main, R.id.ll_mine_about_us);
        // The about screen is built from the started intent, and its content text must contain the
        // app name and "1.0".
        Activity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        String text = ((TextView) aboutActivity.findViewById(com.brarefen.common.R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("Wink照片修复软件") && text.contains("1.0"));
        assertEquals(FeedbackActivity.class.getName(), click(main, R.id.ll_mine_message).getComponent().getClassName());
    }

    @Test
    public void feedbackSendsTextAndRefusesEmpty() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = activity.findViewById(com.brarefen.common.R.id.tv_submit);
        // An empty submit is refused with a toast and the screen stays open.
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(com.brarefen.common.R.id.et_content)).setText("more filters");
        submit.performClick();
        // Sending runs in the background, so the test waits for the screen to finish. The stub
        // server must then hold exactly the one text that was sent.
        TestImages.until(activity::isFinishing);
        assertEquals("[more filters]", stub.server.feedback.toString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
