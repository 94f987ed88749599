/*
 * The photo-to-video screen as the home tile con_08 opens it (extra "path"). A template is
 * chosen, tv_next uploads the photo through the OSS SDK to the stub server and starts the job; on
 * the test clock's ten seconds the player shows and the video is queried; tv_search queries again;
 * the download icon saves the video into "dearxy". A second tv_next meets the trial gate.
 */
package com.jalnorex.bitmap.ui.mime.bianhuo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.modulepay.activity.VipActivity;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.StubServerRule;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.App;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BianHuoActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void resetRx() {
        // Removes the test scheduler hook so it does not reach other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void photoBecomesVideoAndIsSaved() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Timed Rx work on the computation scheduler now moves only when the test clock advances,
        // so the ten-second wait is stepped through by hand.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        App app = App.getInstance();
        app.initThirdSdk();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // Builds a 120×90 JPEG with an orange disc, written with AWT, and passes it to the screen
        // as the photo path.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillOval(20, 10, 70, 70);
        g.dispose();
        ImageIO.write(image, "jpg", photo);
        BianHuoActivity activity = Robolectric.buildActivity(BianHuoActivity.class,
                new Intent(app, BianHuoActivity.class).putExtra("path", photo.getPath())).setup().get();
        View download = activity.findViewById(R.id.iv_title_right);
        // Before any job has run there is no video address, so downloading only shows the
        // empty-address toast.
        download.performClick();
        assertEquals("下载地址为空,请重新提交", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(1).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        // The job has reached the server once its file bianhuo_1.gif exists there.
        TestImages.until(() -> stub.server.file("bianhuo_1.gif") != null);
        View player = activity.findViewById(R.id.player);
        // Each poll advances the clock by one second, so the player shows after about ten polls.
        TestImages.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return player.getVisibility() == View.VISIBLE;
        });
        // The query's loading dialog closes once the answer arrives.
        TestImages.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.tv_search).performClick();
        // tv_search shows its dialog right away, before any polling.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestImages.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        download.performClick();
        File folder = new File(VtbFileUtil.getBaseFilePath(app, "dearxy"));
        // The save runs behind a dialog, so the test waits for it to close before listing the
        // folder.
        TestImages.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved file must match the server's bytes exactly.
        assertArrayEquals(stub.server.file("bianhuo_1.gif"), Files.readAllBytes(saved[0].toPath()));
        // the presenter toasts through utilcode, whose toast carries its text in its own view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("保存成功", toast.getText().toString());

        activity.findViewById(R.id.tv_next).performClick();
        // The second tv_next hits the trial gate, which opens the membership screen.
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
