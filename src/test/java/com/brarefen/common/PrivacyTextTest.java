/*
 * Opens the agreement screen in privacy mode with an app name and a company name in the intent,
 * and checks that tv_content shows both names and 隐私.
 */
package com.brarefen.common;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTextTest {
    @Test
    public void privacyShowsTheGivenNames() {
        // The type extra carries the name string of the privacy constant, not the constant itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyOrAgreementActivity.class)
                .putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name())
                .putExtra("replayAppName", "AppX")
                .putExtra("replayCompanyName", "CoY");
        UserPrivacyOrAgreementActivity activity = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, intent).setup().get();
        String text = ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
        // The rendered text is the failure message, so a failed run shows what the screen actually
        // wrote.
        assertTrue(text, text.contains("AppX") && text.contains("CoY") && text.contains("隐私"));
    }
}
