/*
 * Checks the home tab's tiles. Each album tile asks for a photo and then starts its screen with
 * the picked path and a type extra, and the size tile opens the size list directly. start sets up
 * the SDKs, grants permissions and builds the main activity that each test shares through the main
 * field. pick joins tapping a tile, answering the album and reading the started intent. Further
 * tests check that the album opens only once permissions are granted, and that an undecodable or
 * empty pick is refused with a toast.
 */
package com.jalnorex.bitmap.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.jalnorex.bitmap.Album;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.ui.mime.bianhuo.BianHuoActivity;
import com.jalnorex.bitmap.ui.mime.cartoon.CartoonActivity;
import com.jalnorex.bitmap.ui.mime.idPhoto.SizeActivity;
import com.jalnorex.bitmap.ui.mime.jump.JumpActivity;
import com.jalnorex.bitmap.ui.mime.main.MainActivity;
import com.jalnorex.bitmap.ui.mime.repair.RepairActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneMainFragmentTest {
    /**
     * Built anew by start before each test.
     */
    private MainActivity main;

    @Before
    public void start() {
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the tile, picks the first photo in the album and answers what the tile opened. */
    private Intent pick(int tile) {
        main.findViewById(tile).performClick();
        // Lets the tile's album request be made before pickFirst answers it.
        shadowOf(Looper.getMainLooper()).idle();
        Album.pickFirst(main);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreenWithThePickedPhoto() throws Exception {
        // The picture pickFirst is expected to return; every tile must pass on this same path.
        String path = TestImages.picture("a.png", 40, 30);
        // Each row holds a tile id, the screen it should start and the type extra it should send.
        // For the last two the type is null: getStringExtra gives null for a missing key, and
        // assertEquals(null, null) passes.
        Object[][] tiles = {{R.id.con_01, JumpActivity.class, "KOUTU"}, {R.id.con_03, JumpActivity.class, "DONGMAN"},
                {R.id.constraintLayout, JumpActivity.class, "MEIHUA"}, {R.id.con_04, CartoonActivity.class, "KATONG"},
                {R.id.con_05, CartoonActivity.class, "FENGGE"}, {R.id.con_06, JumpActivity.class, "RENLIAN"},
                {R.id.con_07, JumpActivity.class, "SHANGSE"}, {R.id.con_08, BianHuoActivity.class, null},
                {R.id.con_09, RepairActivity.class, null}};
        for (Object[] tile : tiles) {
            Intent opened = pick((Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            assertEquals(path, opened.getStringExtra("path"));
            assertEquals(tile[2], opened.getStringExtra("type"));
        }
        // This tile opens no album; it starts the size list at once.
        main.findViewById(R.id.con_02).performClick();
        assertEquals(SizeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumOpensOnlyWhenPermissionsAreGranted() {
        // With write permission denied, tapping the repair tile has to request permissions. The
        // loop answers that request denied first and granted second, each time on a new main
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> opened = new ArrayList<>();
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.con_09).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Every requested permission gets the same answer.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, answer);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            shadowOf(Looper.getMainLooper()).idle();
            // Takes every started intent in turn; intents without a component are skipped, so only
            // named screens are recorded.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    opened.add(answer + " " + next.getComponent().getShortClassName());
                }
            }
        }
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the single expected entry means
        // the album screen started only after the granted answer and never after the denied one.
        assertEquals(Collections.singletonList("0 " + EasyPhotosActivity.class.getName()), opened);
    }

    @Test
    public void emptyOrUndecodablePickIsRefused() throws Exception {
        // A file of plain text with a .jpg name in the public Pictures folder. The repair tile
        // must start nothing for it and show the error toast.
        File bad = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bad.jpg");
        bad.getParentFile().mkdirs();
        Files.write(bad.toPath(), "not an image".getBytes());
        assertEquals(null, pick(R.id.con_09));
        assertEquals("图片异常,请重新选择图片", ShadowToast.getTextOfLatestToast());
        // startA is called on the fragment directly with an empty path, which must be refused with
        // its own toast.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OneMainFragment) {
                ((OneMainFragment) fragment).startA("", "XIUFU");
            }
        }
        assertEquals("请重新选择图片", ShadowToast.getTextOfLatestToast());
    }
}
