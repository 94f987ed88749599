/*
 * Shows a chosen image scaled to fit the screen width, lets the user mark a region on the rvJump
 * view, and sends that region with the file path to the presenter's requestXiuFu call, after
 * converting it back to image pixel coordinates. initView must run first, because it sets path,
 * baseBitmap, screenWidth and multiple, which start later reuses for the coordinate conversion.
 * The result arrives in requestSuccess, which stores requestBitmap and switches the screen to show
 * it. Saving to the gallery and opening the editor both read requestBitmap, and a successful
 * editor result closes this screen.
 */
package com.jalnorex.bitmap.ui.mime.repair;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.VUrl;
import com.jalnorex.bitmap.databinding.ActivityRepairBinding;
import com.jalnorex.bitmap.ui.mime.jump.JumpContract;
import com.jalnorex.bitmap.ui.mime.jump.JumpPresenter;
import com.jalnorex.bitmap.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

public class RepairActivity extends WrapperBaseActivity<ActivityRepairBinding, JumpContract.Presenter>
        implements JumpContract.View {
    /**
     * savePath holds the last gallery file written; path is the source image file read from the
     * "path" intent extra.
     */
    private String savePath, path;
    /**
     * Integer scale factor between the bitmap and the rvJump view. It divides the bitmap size when
     * the image is at least as wide as the screen and multiplies it otherwise, and it stays 1 when
     * neither branch changes it.
     */
    private int multiple = 1;
    private int screenWidth;
    /**
     * baseBitmap is the decoded source, used only for its size. requestBitmap stays null until
     * requestSuccess, and start checks it to refuse a second run.
     */
    private Bitmap baseBitmap, requestBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_repair);
    }

    @Override
    public void networkstateChange(boolean isConnect) {

    }

    @Override
    public void initView() {
        initToolBar("头像修复");
        setToolBarBg(null);
        path = getIntent().getStringExtra("path");

        binding.tvNext.setText("头像修复");
        setToolBarBg(null);
        getRightImageRight().setImageResource(R.mipmap.ic_down);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        // Decoded at full size only to read its dimensions; a null result from an unreadable path
        // would fail on the getWidth calls below.
        baseBitmap = BitmapFactory.decodeFile(path);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        ViewGroup.LayoutParams params = binding.rvJump.getLayoutParams();
        // Wide image: for a 2000 px bitmap on a 1080 px screen, 2000 / 1080 = 1, so multiple = 2
        // and the view is 1000 px wide, which is always narrower than the screen.
        if (baseBitmap.getWidth() >= screenWidth) {
            multiple = (baseBitmap.getWidth() / screenWidth) + 1;
            params.width = baseBitmap.getWidth() / multiple;
            params.height = baseBitmap.getHeight() / multiple;
        } else {
            // Narrow image: the view is enlarged by an integer factor one below the whole number
            // of times the image fits. A 300 px image on 1080 gives 1080 / 300 = 3, so multiple =
            // 2 and the view is 600 px; a 600 px image gives 1080 / 600 = 1 and stays at 1x.
            if (screenWidth / baseBitmap.getWidth() > 1) {
                multiple = screenWidth / baseBitmap.getWidth() - 1;
            }
            params.width = baseBitmap.getWidth() * multiple;
            params.height = baseBitmap.getHeight() * multiple;
        }
        binding.rvJump.setLayoutParams(params);
        // Runs before every frame and copies rvJump's measured size onto ivJump when it differs
        // (setting it on every frame would ask for a new layout, and so a new frame, without end),
        // so the Glide-loaded preview covers exactly the marking area; returning true lets each
        // draw go ahead.
        binding.rvJump.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = binding.rvJump.getMeasuredHeight();
                int width = binding.rvJump.getMeasuredWidth();
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivJump.getLayoutParams();
                if (params.width == width && params.height == height) {
                    return true;
                }
                params.width = width;
                params.height = height;
                binding.ivJump.setLayoutParams(params);
                return true;
            }
        });

        Glide.with(mContext)
                .load(path)
                .into(binding.ivJump);

        // The presenter must exist before any tv_next click reaches start, which calls it.
        createPresenter(new JumpPresenter(this));
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventActivity(this);
        }
    }

    @Override
    public void bindEvent() {
        binding.tvNext.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        setRightImageOnClickListener();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // Save action on the toolbar right image, which requestSuccess makes visible. It
            // writes requestBitmap as a timestamped JPG only after storage permissions are
            // granted; a denial does nothing.
            case R.id.iv_title_right:
                PermissionManager.requestPermissions(RepairActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            // 保存结果到相册
                            savePath = VtbFileUtil.saveImageToGalleryJPG(mContext, requestBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                            if (!StringUtils.isEmpty(savePath)) {
                                ToastUtils.showShort("保存成功");
                            } else {
                                ToastUtils.showShort("保存失败,请重试");
                            }
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_next:
                // isSubmit on rvJump blocks processing until the user has marked a region.
                if (!binding.rvJump.isSubmit()) {
                    ToastUtils.showShort("请先对需要修复的地方进行标注");
                    return;
                }
                // Both paths end in start: when needShowVip is true, useFunctionWithFirstFree
                // decides whether to proceed; otherwise start runs from the eventFinish callback
                // of statEventCommon.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.useFunctionWithFirstFree(this)) {
                        start();
                    }
                } else {
                    VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                        @Override
                        public void eventFinish() {
                            start();
                        }
                    });
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            // Writes requestBitmap to a file first because the editor takes a file path, then
            // hands that path to editImageClick.
            case R.id.tv_edit:
                savePath = VtbFileUtil.saveImageToGalleryJPG(mContext, requestBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", false);
                if (StringUtils.isEmpty(savePath)) {
                    ToastUtils.showShort("保存失败,请重试");
                    return;
                }
                editImageClick(savePath);
                break;
        }
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        // Keeps the result for saving and editing and makes later start calls return early. The
        // result replaces the preview as rvJump's background, the marked rectangle is cleared, and
        // the follow-up buttons and save icon replace tv_next.
        requestBitmap = bitmap;
        binding.rvJump.setBackground(new BitmapDrawable(getResources(), bitmap));
        binding.ivJump.setVisibility(View.GONE);
        binding.rvJump.clearRect();
        ToastUtils.showShort("处理成功");
        binding.llButton.setVisibility(View.VISIBLE);
        binding.tvNext.setVisibility(View.GONE);
        showRightImage();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void start() {
        if (requestBitmap != null) {
            ToastUtils.showShort("该照片已经经过处理");
            return;
        }
        int x, y, w, h;
        // Maps the marked rectangle from view pixels to bitmap pixels with the same branch as
        // initView. With multiple = 2, a mark at view x 100 becomes x 200 on the wide branch and x
        // 50 on the narrow branch; integer division on the narrow branch drops fractions.
        if (baseBitmap.getWidth() >= screenWidth) {
            x = binding.rvJump.getIndexX() * multiple;
            y = binding.rvJump.getIndexY() * multiple;
            w = binding.rvJump.getW() * multiple;
            h = binding.rvJump.getH() * multiple;

            LogUtil.e("--------------", (binding.rvJump.getIndexX() * multiple) + "+===" + (binding.rvJump.getIndexY() * multiple));
        } else {
            LogUtil.e("--------------", binding.rvJump.getIndexX() / multiple + "+" + binding.rvJump.getIndexY() / multiple);
            x = binding.rvJump.getIndexX() / multiple;
            y = binding.rvJump.getIndexY() / multiple;
            w = binding.rvJump.getW() / multiple;
            h = binding.rvJump.getH() / multiple;
        }
        // Sends the original file path, not a scaled copy, so the coordinates must be in the
        // source bitmap's pixels.
        presenter.requestXiuFu(VUrl.getXiuFu(), path, x, y, w, h);
    }

    private void editImageClick(String path) {
        Intent intent = new Intent(mContext, EditImageActivity.class);
        intent.putExtra("file_path", path);
        // The editor's output file is named by the current timestamp, in the directory returned by
        // getBaseFilePath.
        intent.putExtra("extra_output", VtbFileUtil.getBaseFilePath(mContext, "dearxy") + "/" + VTBTimeUtils.currentDateParserLong() + ".jpg");
        launcher.launch(intent);
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires. An OK result that carries data
     * closes this screen; any other result leaves it open.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        if (result.getData() != null) {
                            finish();
                        }
                    }
                }
            });
}
