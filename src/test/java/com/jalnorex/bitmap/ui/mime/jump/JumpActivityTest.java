/*
 * Checks the processing screen for three values of the type extra. MEIHUA and SHANGSE send the
 * photo to the stub server and show the image it answers. KOUTU hands the photo straight to the
 * cut-out screen. open builds the screen and waits for the original to show, and process taps next
 * and waits for the button row, which these tests take as the sign that the result is in. Results
 * are compared pixel for pixel with the answer images the rule serves.
 */
package com.jalnorex.bitmap.ui.mime.jump;

import static com.jalnorex.bitmap.TestImages.answer;
import static com.jalnorex.bitmap.TestImages.pixels;
import static com.jalnorex.bitmap.TestImages.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.modulepay.activity.VipActivity;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.StubServerRule;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.ui.mime.matting.MattingActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JumpActivityTest {
    /**
     * Gives each test a stub server; answer(stub, name) yields the expected image for that name.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Each call passes a 40×30 picture named photo.png with the given type, so every test starts
     * from the same input.
     */
    private JumpActivity open(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpActivity.class)
                .putExtra("path", TestImages.picture("photo.png", 40, 30)).putExtra("type", type);
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
        // the original is on screen first
        until(() -> ((ImageView) activity.findViewById(R.id.iv_jump)).getDrawable() != null);
        return activity;
    }

    private void process(JumpActivity activity) throws Exception {
        activity.findViewById(R.id.tv_next).performClick();
        // Polls rather than sleeping a fixed time, so the test waits only as long as the
        // processing takes.
        until(() -> activity.findViewById(R.id.ll_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void beautifyShowsTheAnswerSavesAndEdits() throws Exception {
        JumpActivity activity = open("MEIHUA");
        process(activity);
        ImageView image = activity.findViewById(R.id.iv_jump);
        Bitmap answer = answer(stub, "meihua.png");
        // Comparing whole pixel arrays means the shown image must match the answer exactly, in
        // size and in every value.
        assertArrayEquals(pixels(answer), pixels(image.getDrawable()));

        // the free use is spent: the membership screen; with a use left, it was processed already
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the flag set back to false the next tap gets past the membership check, so it
        // reaches the "already processed" toast instead of the membership screen.
        SharedPreferencesUtil.putBoolean(activity, "first_free_used", false);
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("该照片已经经过处理", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_title_right).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only the centre pixel of the 40×30 image, (20, 15), is compared, and assertNear allows
        // small differences from encoding on save.
        Bitmap saved = TestImages.takeSaved();
        TestImages.assertNear(answer.getPixel(20, 15), saved.getPixel(20, 15));

        activity.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the path of a file that exists on disk.
        assertTrue(new File(edit.getStringExtra("file_path")).exists());
        // An RESULT_OK answer from the editor is expected to finish this screen.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void colouringShowsTheDecodedBase64() throws Exception {
        JumpActivity activity = open("SHANGSE");
        process(activity);
        assertArrayEquals(pixels(answer(stub, "shangse.png")), pixels(((ImageView) activity.findViewById(R.id.iv_jump)).getDrawable()));
    }

    @Test
    public void cutOutOpensTheCutOutScreen() throws Exception {
        JumpActivity activity = open("KOUTU");
        // For KOUTU nothing is processed first: the tap starts the matting screen at once with the
        // original path.
        activity.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MattingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith("photo.png"));
    }
}
