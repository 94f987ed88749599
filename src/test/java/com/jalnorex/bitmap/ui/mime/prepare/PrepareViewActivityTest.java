/*
 * Drives PrepareViewActivity under Robolectric with native graphics. Each screen is built through
 * open, which packs the photo path, the first home card spec, the default colour, the hadMake flag
 * and an optional server result into the launch intent. With hadMake true, the test expects the
 * activity to compose its own landscape print sheet with a watermark. With a PKDataBean, it
 * expects the sheet from the printLayoutImage URL published on the stub server rule. Each case
 * then clicks save or buy and checks the latest toast, the files written under the public Pictures
 * folder, or the next started activity.
 */
package com.jalnorex.bitmap.ui.mime.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.brarefen.modulepay.activity.VipActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.StubServerRule;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.entitys.ColorEntity;
import com.jalnorex.bitmap.entitys.PKDataBean;
import com.jalnorex.bitmap.widget.view.WaterMarkBg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepareViewActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Saved files are counted in this public Pictures folder, either by the JPEG_down name prefix
     * or in its dearxy subfolder.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    @Test
    public void madeOnDeviceShowsLocalSheetWithWatermarkSavesBothThenReportsFailure() throws Exception {
        // A 295 by 413 px portrait image made by TestImages; its path reaches the activity as the
        // made photo.
        File photo = new File(TestImages.picture("made.png", 295, 413));
        PrepareViewActivity activity = open(photo, true, null);
        ImageView sheet = activity.findViewById(R.id.iv_paiban);
        // The test waits with until for the sheet drawable before it selects the second tab, which
        // must make container_paiban visible.
        TestImages.until(() -> sheet.getDrawable() != null);
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_paiban).getVisibility());
        Bitmap sheetBitmap = ((BitmapDrawable) sheet.getDrawable()).getBitmap();
        // The portrait photo must land on a sheet wider than tall, so width greater than height
        // checks the landscape layout.
        assertTrue("6-inch landscape sheet", sheetBitmap.getWidth() > sheetBitmap.getHeight());
        TestImages.until(() -> sheet.getForeground() instanceof WaterMarkBg);

        activity.findViewById(R.id.save_container).performClick();
        TestImages.until(() -> "保存成功到相册".equals(ShadowToast.getTextOfLatestToast()));
        // A single click writes two JPEG_down files: one for the photo and one for the sheet.
        assertEquals("photo and sheet", 2, pictures.list((d, n) -> n.startsWith("JPEG_down")).length);

        // With the photo file gone, the same save click must end in the failure toast instead of
        // the success toast, so saving depends on the file still being there.
        photo.delete();
        activity.findViewById(R.id.save_container).performClick();
        TestImages.until(() -> "证件照制作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fromServerShowsAndSavesTheServersSheet() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 600 by 400 PNG, wider than tall like a sheet, published on the stub server as
        // sheet.png; url is where the activity fetches it from.
        Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = stub.server.publish("sheet.png", png.toByteArray(), "image/png");
        // Gson fills only printLayoutImage, so the result carries nothing but the sheet URL.
        PKDataBean result = new Gson().fromJson("{\"printLayoutImage\":\"" + url + "\"}", PKDataBean.class);
        PrepareViewActivity activity = open(new File(TestImages.picture("made.png", 295, 413)), false, result);
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        TestImages.until(() -> ((ImageView) activity.findViewById(R.id.iv_paiban)).getDrawable() != null);

        activity.findViewById(R.id.save_container).performClick();
        TestImages.until(() -> "保存成功到相册".equals(ShadowToast.getTextOfLatestToast()));
        // On the server path one save gives a single JPEG_down file plus one file in the dearxy
        // subfolder, against two JPEG_down files in the on-device case.
        assertEquals(1, pictures.list((d, n) -> n.startsWith("JPEG_down")).length);
        assertEquals(1, new File(pictures, "dearxy").list().length);

        // The buy button must start VipActivity; shadowOf reads the intent Robolectric recorded
        // for the started activity.
        activity.findViewById(R.id.buy_vip_container).performClick();
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a sheet the server no longer has: the save reports failure
        PKDataBean gone = new Gson().fromJson("{\"printLayoutImage\":\"" + url + "-gone\"}", PKDataBean.class);
        // Appending -gone gives a URL that was not published in this test.
        PrepareViewActivity again = open(new File(TestImages.picture("made.png", 295, 413)), false, gone);
        // The wait is on iv_main, the photo itself, so save is clicked once the screen shows
        // instead of waiting on a sheet.
        TestImages.until(() -> ((ImageView) again.findViewById(R.id.iv_main)).getDrawable() != null);
        again.findViewById(R.id.save_container).performClick();
        TestImages.until(() -> "证件照制作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void photoThatDoesNotDecodeReportsFailure() throws Exception {
        // Text bytes at a path that exists, so the activity gets a file that does not decode as a
        // bitmap.
        File text = new File(pictures, "made.txt");
        pictures.mkdirs();
        Files.write(text.toPath(), "not a picture".getBytes());
        // No click is needed: with hadMake true, opening alone must lead to the failure toast.
        open(text, true, null);
        TestImages.until(() -> "证件照制作失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setup() takes the activity through create, start and resume, so views and listeners exist
     * when the caller clicks; result is null in the on-device cases.
     */
    private static PrepareViewActivity open(File photo, boolean hadMake, PKDataBean result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrepareViewActivity.class)
                .putExtra("makedFilePath", photo.getAbsolutePath())
                .putExtra("card", CardDataProvider.getListHomeSpec().get(0))
                .putExtra("curColor", ColorEntity.getDefault())
                .putExtra("hadMake", hadMake)
                .putExtra("result", result);
        return Robolectric.buildActivity(PrepareViewActivity.class, intent).setup().get();
    }
}
