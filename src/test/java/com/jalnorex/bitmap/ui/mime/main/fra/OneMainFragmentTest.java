package com.jalnorex.bitmap.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.jalnorex.bitmap.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneMainFragmentTest {
    private MainActivity main;

    @Before
    public void start() {
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private File picture(String name, boolean image) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("not an image".getBytes());
            }
        }
        return file;
    }

    /** Taps the tile, picks the first photo in the album and answers what the tile opened. */
    private Intent pick(int tile) {
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(EasyPhotosActivity.class.getName(), album.getComponent().getClassName());
        EasyPhotosActivity activity = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheirScreenWithThePickedPhoto() throws Exception {
        String path = picture("a.png", true).getAbsolutePath();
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
        main.findViewById(R.id.con_02).performClick();
        assertEquals(SizeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrUndecodablePickIsRefused() throws Exception {
        picture("bad.jpg", false);
        assertEquals(null, pick(R.id.con_09));
        assertEquals("图片异常,请重新选择图片", ShadowToast.getTextOfLatestToast());
        OneMainFragment fragment = (OneMainFragment) main.getSupportFragmentManager().getFragments().get(0);
        fragment.startA("", "XIUFU");
        assertEquals("请重新选择图片", ShadowToast.getTextOfLatestToast());
    }
}
