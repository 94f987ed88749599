/*
 * Runs a CameraX screen that previews and captures a photo, or lets the user pick one from the
 * album, then passes the image path and a card on to MakeActivity. Each onResume asks for
 * permissions, and once they are granted it selects the back lens and calls startCamera, which
 * binds preview and capture to the activity lifecycle. The click handlers read cameraSelector
 * (set in onResume), camera and imageCapture (set by startCamera), and do nothing until those are
 * set. Both the capture path and the album path end in getToConfirmPictrue, which checks the card
 * and the VIP or event gate before navigating.
 */
package com.jalnorex.bitmap.ui.mime.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.databinding.ActivityCameraHpBinding;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.ui.mime.make.MakeActivity;
import com.jalnorex.bitmap.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class HeadPortraitCameraActivity extends BaseActivity<ActivityCameraHpBinding, BasePresenter> {
    /**
     * Tracks whether the torch is on; the torch is never enabled for the front lens.
     */
    private boolean isFlashlamp = false;
    private CameraSelector cameraSelector;
    private Preview preview;
    private Camera camera;
    private ImageCapture imageCapture;
    private ProcessCameraProvider cameraProvider = null;
    /**
     * Read from the "card" intent extra; while it is null, getToConfirmPictrue ignores every
     * image.
     */
    private Card curCard;
    /**
     * Path of the most recent successful capture.
     */
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_camera_hp);
        // A black status bar with light icons, matching the dark camera screen.
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            curCard = (Card) intent.getSerializableExtra("card");
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.camera_close) {
            finish();
        } else if (v.getId() == R.id.iv_camera_fanzhuan) {
            // Flips between the back and front lens, and startCamera then rebinds with newly built
            // use cases. Before permission is granted there is no lens to flip.
            if (cameraSelector == null) {
                return;
            }
            if (cameraSelector.getLensFacing().equals(CameraSelector.LENS_FACING_BACK)) {
                cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                        .build();
                // The flag is cleared when moving to the front lens, so the first torch tap after
                // returning to the back lens turns the torch on.
                isFlashlamp = false;
            } else {
                cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();
            }
            startCamera();
        } else if (v.getId() == R.id.iv_camera_xiangce) {
            EasyPhotos.createAlbum(mContext, true, false, new GlideEngine()).setCount(1).setFileProviderAuthority("com.wink.newzpxf.fileProvider").start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                    String path = photos.get(0).path;
                    // The bitmap is decoded only to check that the file is readable; an unreadable
                    // image gets a toast and stops here.
                    Bitmap bitmap = ImageUtils.getBitmap(path);
                    if (bitmap == null) {
                        ToastUtils.showShort("图片异常,请重新选择图片");
                        return;
                    }
                    getToConfirmPictrue(path);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (v.getId() == R.id.iv_camera) {
            takePhoto();
        } else if (v.getId() == R.id.iv_flash_light) {
            // Torch taps are ignored for the front lens and while no camera is bound.
            if (camera == null || cameraSelector.getLensFacing().equals(CameraSelector.LENS_FACING_FRONT)) {
                return;
            }
            isFlashlamp = !isFlashlamp;
            if (isFlashlamp) {
                // The torch is set from the toggled flag, so the flag and the hardware state
                // change together.
                camera.getCameraControl().enableTorch(true);
            } else {
                camera.getCameraControl().enableTorch(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen rebinds with the back lens and
        // drops an earlier switch to the front lens.
        PermissionManager.requestPermissions(HeadPortraitCameraActivity.this, new PermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean allow) {
                if (allow) {
                    //必须是后置摄像头
                    cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build();
                    // Rebinding turns the torch off, so the flag follows it.
                    isFlashlamp = false;
                    startCamera();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraProvider != null) {
            // Shutting down the provider releases the camera when the activity goes away.
            cameraProvider.shutdown();
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        try {
            // get() blocks the calling thread until the provider future completes.
            cameraProvider = cameraProviderFuture.get();
            preview = new Preview.Builder().build();
            imageCapture = new ImageCapture.Builder().build();
            try {
                // Unbinding first makes a lens switch replace the earlier use cases instead of
                // adding more to them.
                cameraProvider.unbindAll();
                // If binding fails, a message is printed and no camera is left bound.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
                if (preview != null && binding.surfacePreview != null) {
                    if (camera != null) {
                        // The preview surface is attached only after binding has returned a
                        // camera.
                        preview.setSurfaceProvider(binding.surfacePreview.getSurfaceProvider());
                    }
                }
            } catch (Exception e) {
                camera = null;
                System.out.println("Use case绑定失败");
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full volume, 1.0, used for both the left and right channels of the shutter sound.
     */
    private static final float BEEP_VOLUME = 1.0F;

    private void takePhoto() {
        // Before permission is granted nothing is bound to capture with.
        if (imageCapture == null) {
            return;
        }
        // Captures are stored in the same "dearxy" folder that video downloads use, and the folder
        // is created if it is missing.
        String dir = VtbFileUtil.getBaseFilePath(mContext, "dearxy");
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
        // The file is named after the current millisecond count, such as 1234567890123.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File saveFile = new File(dir, fileName);
        ImageCapture.OutputFileOptions outputPhotoOptions = new ImageCapture.OutputFileOptions.Builder(saveFile)
                .build();
        // 可以通过ContextCompat.getMainExecutor来获取Executor参数
        imageCapture.takePicture(outputPhotoOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            public void onImageSaved( ImageCapture.OutputFileResults outputFileResults) {
                // The path is saved before the shutter sound plays and navigation starts.
                savePath = saveFile.getPath();
                playShutterSound(mContext);
                getToConfirmPictrue(savePath);
            }

            public void onError(ImageCaptureException exception) {
                // The toast shows the numeric ImageCapture error code.
                ToastUtils.showShort(exception.getImageCaptureError());
            }
        });
        // 如果不需要保存成文件，可以使用OnImageCapturedCallback处理
    }

    private void playShutterSound(Context context) {
        // A new player is created for every shot and releases itself when playback completes.
        MediaPlayer player = MediaPlayer.create(context, R.raw.kuaimen);
        player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        player.start();
    }

    public void getToConfirmPictrue(String path) {
        // Without a card or a path there is nothing to hand over, so the call returns.
        if (curCard == null || TextUtils.isEmpty(path)) {
            return;
        }
        // When VIP gating is active, useFunctionWithFirstFree decides whether to go on, and false
        // stops here; otherwise the event manager's callback continues the flow.
        if (VTBUserVipUtil.needShowVip()) {
            boolean beHeVip = VTBUserVipUtil.useFunctionWithFirstFree(this);
            if (beHeVip) {
                onConfirmId(path);
            }
        } else {
            VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                @Override
                public void eventFinish() {
                    onConfirmId(path);
                }
            });
        }
    }

    protected void onConfirmId(String path) {
        // MakeActivity receives the card under "makeCard" and the image path under "path".
        Bundle bundle = new Bundle();
        bundle.putSerializable("makeCard", curCard);
        bundle.putString("path", path);
        skipAct(MakeActivity.class, bundle);
    }
}
