/*
 * Drives the membership screen, whose payment outcome comes from the static resultStatus field of
 * PayTask. The first test checks the status label, the two-column grid, the second cell selected
 * by default and moved by a click, the login redirect when signed out, the failure toast once
 * signed in, the notice screen naming the app and company, and the back button. The second sets
 * the success status, signs in, and expects the screen to close with a success toast and VIP_PAY
 * back at 0.
 */
package com.brarefen.modulepay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.brarefen.common.utils.AppConfigInfo;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulepay.R;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.App;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void consented() {
        // as after the privacy consent: utilcode (toasts, the sign-in stand-in) binds to this test's app
        ((App) app).initThirdSdk();
    }

    @After
    public void unpaid() {
        // The status is static, so the 9000 set by the paid test would otherwise carry into later
        // tests in the same run.
        PayTask.resultStatus = "6001";
    }

    private VipActivity open() throws InterruptedException {
        // as the "My" tab's ll_vip and the trial gate open it
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, new Intent(app, VipActivity.class)).setup().get();
        // The product cells appear asynchronously, so the looper is driven until all three exist.
        TestImages.until(() -> ((RecyclerView) activity.findViewById(R.id.rvVipContext)).getChildCount() == 3);
        return activity;
    }


    /**
     * Cells are told apart by the drawable resource their background was inflated from:
     * aa_vip_type_select or aa_vip_type_normal.
     */
    private static int marked(RecyclerView rv, int position) {
        return shadowOf(rv.getChildAt(position).getBackground()).getCreatedFromResId();
    }

    @Test
    public void productsSelectionLoginNoticeAndUnpaidPayment() throws InterruptedException {
        VipActivity activity = open();
        assertEquals("未开通", ((TextView) activity.findViewById(R.id.tvVipStatus)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.rvVipContext);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.aa_vip_type_normal, marked(rv, 0));
        assertEquals(R.drawable.aa_vip_type_select, marked(rv, 1));

        rv.getChildAt(2).performClick();
        // Both conditions are checked so that the old selection must also be cleared, not only the
        // new one marked.
        TestImages.until(() -> marked(rv, 2) == R.drawable.aa_vip_type_select && marked(rv, 1) == R.drawable.aa_vip_type_normal);

        activity.findViewById(R.id.tvAliPay).performClick();
        // While signed out, the pay tap goes to login instead of paying.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserInfoUtils.getInstance().signIn("name");
        activity.findViewById(R.id.tvAliPay).performClick();
        // Once signed in, the same tap reaches payment, and the unpaid status produces the failure
        // toast.
        TestImages.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tvPayDetail).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayNoticeActivity.class.getName(), notice.getComponent().getClassName());
        PayNoticeActivity noticeActivity = Robolectric.buildActivity(PayNoticeActivity.class, notice).setup().get();
        String text = ((TextView) noticeActivity.findViewById(R.id.tv_1)).getText().toString();
        assertTrue(text, text.contains(AppConfigInfo.APP_NAME)
                && text.contains(AppConfigInfo.APP_COMPANY));

        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidPaymentReloadsTheUserAndCloses() throws InterruptedException {
        // The status and the sign-in are set before opening, so the first pay tap goes straight
        // through.
        PayTask.resultStatus = "9000";
        UserInfoUtils.getInstance().signIn("name");
        VipActivity activity = open();
        activity.findViewById(R.id.tvAliPay).performClick();
        // A successful payment ends with the screen finishing, so that is what the test waits for.
        TestImages.until(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // startPay sets VIP_PAY to 1; only a successful user reload puts it back to 0
        assertEquals(0, SharedPreferencesUtil.getInt(app, "VIP_PAY", -1));
    }
}
