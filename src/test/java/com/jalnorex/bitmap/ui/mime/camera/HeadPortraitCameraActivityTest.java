/*
 * Exercises the ID-photo camera screen on Robolectric's camera shadows: addCamera registers lenses
 * with enough characteristics for CameraX to bind, and opens waits for a chosen lens to report
 * OPEN. The first test grants permissions, adds a back and a front lens, then turns on the torch,
 * leaves and returns (torch off, then on again after a tap), flips to the front lens, picks an
 * album photo that reaches MakeActivity as the path, and closes. The second test starts without
 * permissions and with only a front lens, and checks that taps leave the screen open.
 */
package com.jalnorex.bitmap.ui.mime.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Size;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.jalnorex.bitmap.Album;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.TestImages;
import com.jalnorex.bitmap.common.App;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.ui.mime.make.MakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;


/**
 * On Robolectric's camera shadows CameraX binds and opens the lenses, but no capture session is
 * configured (no preview surface), so a capture cannot complete here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadPortraitCameraActivityTest {
    /**
     * Each lens gets a sensor orientation of 90, a 640×480 active array and the LIMITED hardware
     * level with the backward-compatible capability.
     */
    private static void addCamera(String id, int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        // Only the back lens reports a flash, which is why the torch is tested on the back lens.
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraMetadata.LENS_FACING_BACK);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Two sizes times three formats give six output entries in the stream map.
        for (Size size : new Size[]{new Size(320, 240), new Size(640, 480)}) {
            // internal formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YUV_420_888
            sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
        }
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registered under the given id; the tests use "0" for the back lens and "1" for the front
        // lens.
        shadowOf(manager).addCamera(id, c);
    }

    private static void opens(CameraSelector lens, ProcessCameraProvider provider) throws InterruptedException {
        // The first matching lens is taken; get(0) throws if no lens matches the selector.
        CameraInfo info = lens.filter(provider.getAvailableCameraInfos()).get(0);
        // Camera state is published asynchronously, so the looper is driven until the lens is
        // OPEN.
        TestImages.until(() -> info.getCameraState().getValue().getType() == CameraState.Type.OPEN);
    }

    @Test
    public void opensBackLensTorchFlipsAndPicksFromAlbum() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initThirdSdk();
        // Permissions are granted before setup, so the screen can bind the camera as soon as it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        addCamera("0", CameraMetadata.LENS_FACING_BACK);
        addCamera("1", CameraMetadata.LENS_FACING_FRONT);
        // This 300×400 picture is the one the album offers first, and its path is checked against
        // the MakeActivity intent.
        String photo = TestImages.picture("me.png", 300, 400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadPortraitCameraActivity.class)
                .putExtra("card", CardDataProvider.getListHomeSpec().get(0));
        ActivityController<HeadPortraitCameraActivity> controller = Robolectric.buildActivity(HeadPortraitCameraActivity.class, intent).setup();
        HeadPortraitCameraActivity activity = controller.get();
        // The provider is a process-wide instance, so its camera infos reflect what the activity
        // has bound.
        ProcessCameraProvider provider = ProcessCameraProvider.getInstance(activity).get();
        // The back lens's info is kept so its torch and camera state can be read across rebinding.
        CameraInfo back = CameraSelector.DEFAULT_BACK_CAMERA.filter(provider.getAvailableCameraInfos()).get(0);
        opens(CameraSelector.DEFAULT_BACK_CAMERA, provider);

        activity.findViewById(R.id.iv_flash_light).performClick();
        // Torch state updates asynchronously after the tap.
        TestImages.until(() -> back.getTorchState().getValue() == TorchState.ON);

        // left and back: the rebinding turns the torch off, and the next tap turns it on again
        controller.pause().stop();
        // Stopping the screen releases the back lens until it closes.
        TestImages.until(() -> back.getCameraState().getValue().getType() == CameraState.Type.CLOSED);
        controller.restart().resume();
        // After restart and resume the torch is off again, and the lens reopens before the next
        // tap.
        TestImages.until(() -> back.getTorchState().getValue() == TorchState.OFF);
        opens(CameraSelector.DEFAULT_BACK_CAMERA, provider);
        activity.findViewById(R.id.iv_flash_light).performClick();
        TestImages.until(() -> back.getTorchState().getValue() == TorchState.ON);

        // Flipping opens the front lens and leaves the back lens closed.
        activity.findViewById(R.id.iv_camera_fanzhuan).performClick();
        opens(CameraSelector.DEFAULT_FRONT_CAMERA, provider);
        assertEquals(CameraState.Type.CLOSED, back.getCameraState().getValue().getType());

        activity.findViewById(R.id.iv_camera_xiangce).performClick();
        Album.pickFirst(activity);
        // After the pick, the screen forwards the photo to MakeActivity with a "path" extra.
        Intent make = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(photo, make.getStringExtra("path"));

        activity.findViewById(R.id.camera_close).performClick();
        // The close icon finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPermissionOrWithoutTheBackLensTapsDoNothing() throws Exception {
        // Only a front lens is registered, and no permission has been granted yet.
        addCamera("1", CameraMetadata.LENS_FACING_FRONT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadPortraitCameraActivity.class)
                .putExtra("card", CardDataProvider.getListHomeSpec().get(0));
        ActivityController<HeadPortraitCameraActivity> controller = Robolectric.buildActivity(HeadPortraitCameraActivity.class, intent).setup();
        HeadPortraitCameraActivity activity = controller.get();
        // The shutter, flip and flash taps run with no permission; the test passes if none of them
        // throws.
        for (int id : new int[]{R.id.iv_camera, R.id.iv_camera_fanzhuan, R.id.iv_flash_light}) {
            activity.findViewById(id).performClick();
        }

        // granted, but the back lens that is asked for is missing: nothing is bound
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Pausing and resuming lets the screen try again with the new grant.
        controller.pause().resume();
        activity.findViewById(R.id.iv_flash_light).performClick();
        // The only check is that the screen is still open.
        assertFalse(activity.isFinishing());
    }
}
