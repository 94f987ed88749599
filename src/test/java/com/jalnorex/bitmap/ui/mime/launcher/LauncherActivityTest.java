/*
 * Covers the launch screen. After a countdown it shows a consent dialog on first start, or opens
 * the main screen straight away once consent is stored. countdown polls until either the dialog or
 * a started activity appears, and the tests then read the dialog from ShadowDialog. Consent is
 * read and set through SharedPreferencesUtil, so a test can set it up before launching.
 */
package com.jalnorex.bitmap.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brarefen.common.R;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Builds the activity with the package's own launch intent, as the system would start it.
     */
    private LauncherActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /** Waits out the countdown (about 2 s of real time) on the main looper. */
    private void countdown(LauncherActivity activity) throws InterruptedException {
        // Either outcome ends the wait, so the same helper serves the first-start and second-start
        // cases.
        TestImages.until(() -> ShadowDialog.getLatestDialog() != null || shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void firstStartAcceptedSavesConsentAndOpensMain() throws Exception {
        LauncherActivity activity = launch();
        countdown(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Accepting should store consent, start the main screen and finish the launcher.
        dialog.findViewById(R.id.tv_yes).performClick();
        // Runs work that the click posted before the stored flag and the started activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineClosesTheAppAndLinksOpenTheTexts() throws Exception {
        LauncherActivity activity = launch();
        countdown(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each link starts the texts screen with its type extra while the dialog stays in place,
        // so the other link and the decline button can still be clicked on it.
        dialog.findViewById(R.id.tv_yinsi).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        dialog.findViewById(R.id.tv_xieyi).performClick();
        assertEquals("agreement", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        // Declining finishes the launcher and leaves consent unset.
        dialog.findViewById(R.id.tv_no).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(!SharedPreferencesUtil.getArgeePrivacy(activity));
    }

    @Test
    public void leftBeforeTheCountdownEndsAsksNothing() throws Exception {
        // The activity is destroyed at once, and the 2.5 s sleep outlasts the roughly 2 s
        // countdown. Idling the looper then runs anything that has come due, and no dialog may
        // have been shown.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondStartSkipsTheDialog() throws Exception {
        // Consent is stored before launch, so after the countdown the main screen should start
        // without a dialog.
        SharedPreferencesUtil.setArgeePrivacy(RuntimeEnvironment.getApplication(), true);
        LauncherActivity activity = launch();
        countdown(activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
