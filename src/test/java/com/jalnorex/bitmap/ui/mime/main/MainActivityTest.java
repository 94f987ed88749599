/*
 * Checks that the main screen's tab buttons and its ViewPager2 follow each other in both
 * directions. It also checks that a stored VIP_PAY marker is reset on start only when a user is
 * signed in.
 */
package com.jalnorex.bitmap.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.brarefen.common.utils.SharedPreferencesUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.App;
import com.viterbibi.module_user.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void consented() {
        // as after the privacy consent: utilcode (toasts, the sign-in stand-in) binds to this test's app
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.main_page);
        RadioButton one = activity.findViewById(R.id.rb_one);
        RadioButton my = activity.findViewById(R.id.rb_my);
        assertEquals(0, pager.getCurrentItem());
        // Clicking the second tab should move the pager to page 1. Idling lets the page change
        // settle.
        my.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Moves the pager without animation in the other direction; the radio buttons must follow
        // the page.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(one.isChecked());
        assertTrue(!my.isChecked());
    }

    @Test
    public void pendingPaymentReloadsTheSignedInUserOnly() {
        // VIP_PAY = 1 is set before any start. With nobody signed in, the first start must leave
        // it at 1.
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "VIP_PAY", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "VIP_PAY", 0));
        // After signIn the second start must reset the marker to 0, which shows the reset depends
        // on the signed-in state.
        UserInfoUtils.getInstance().signIn("amy");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "VIP_PAY", 0));
    }
}
