package com.jalnorex.bitmap.ui.mime.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Environment;
import android.os.Looper;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.jalnorex.bitmap.Await;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.ui.mime.make.MakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The camera is Robolectric's camera2 shadows with a back and a front camera registered. CameraX
 * binds and opens them, but its capture session never gets configured (no preview surface under
 * Robolectric), so a capture cannot complete here and is not tested.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadPortraitCameraActivityTest {
    private static void addCamera(String id, int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraMetadata.LENS_FACING_BACK);
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[]{new Size(320, 240), new Size(640, 480)}) {
            // internal formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YUV_420_888
            sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
        }
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, c);
    }

    private static CameraInfo lens(ProcessCameraProvider provider, int facing) {
        for (CameraInfo info : provider.getAvailableCameraInfos()) {
            if (info.getLensFacing() == facing) {
                return info;
            }
        }
        throw new AssertionError("no lens " + facing);
    }

    private static void opens(CameraInfo info) {
        Await.until(() -> info.getCameraState().getValue().getType() == CameraState.Type.OPEN ? true : null);
    }

    @Test
    public void opensBackLensTorchFlipsAndPicksFromAlbum() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        addCamera("0", CameraMetadata.LENS_FACING_BACK);
        addCamera("1", CameraMetadata.LENS_FACING_FRONT);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadPortraitCameraActivity.class)
                .putExtra("card", CardDataProvider.getListHomeSpec().get(0));
        HeadPortraitCameraActivity activity = Robolectric.buildActivity(HeadPortraitCameraActivity.class, intent).setup().get();
        ProcessCameraProvider provider = ProcessCameraProvider.getInstance(activity).get();
        CameraInfo back = lens(provider, CameraSelector.LENS_FACING_BACK);
        CameraInfo front = lens(provider, CameraSelector.LENS_FACING_FRONT);
        opens(back);

        activity.findViewById(R.id.iv_flash_light).performClick();
        Await.until(() -> back.getTorchState().getValue() == TorchState.ON ? true : null);

        activity.findViewById(R.id.iv_camera_fanzhuan).performClick();
        opens(front);
        assertEquals(CameraState.Type.CLOSED, back.getCameraState().getValue().getType());

        activity.findViewById(R.id.iv_camera_xiangce).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent make = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), make.getStringExtra("path"));

        activity.findViewById(R.id.camera_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
