/*
 * Shows a chosen image, sends it off for one kind of processing named by the "type" extra, and
 * lets the user save or further edit the result. initView reads the path and type extras and
 * creates the presenter. The next button leads to start(), which either calls a JumpPresenter
 * request or opens MattingActivity, depending on type. The presenter reports back through
 * requestSuccess, which stores requestBitmap. Saving and editing both write that bitmap to a file,
 * and a successful edit closes this screen.
 */
package com.jalnorex.bitmap.ui.mime.jump;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.VUrl;
import com.jalnorex.bitmap.common.VtbConstants;
import com.jalnorex.bitmap.databinding.ActivityJumpBinding;
import com.jalnorex.bitmap.ui.mime.matting.MattingActivity;
import com.jalnorex.bitmap.utils.VTBStringUtils;
import com.jalnorex.bitmap.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;

public class JumpActivity extends WrapperBaseActivity<ActivityJumpBinding, JumpContract.Presenter> implements JumpContract.View {
    /**
     * Image file path from the launching intent; it is both what Glide first shows and what the
     * presenter uploads.
     */
    private String path;
    private Bitmap baseBitmap;
    /**
     * Processed result, null until requestSuccess runs; once set, start() refuses to process
     * again, and save and edit both write this bitmap out.
     */
    private Bitmap requestBitmap;
    /**
     * Compared against each VtbConstants.TYPE constant's name() in start(); a value that matches
     * none makes the next button do nothing.
     */
    private String type;
    private String savePath;

    /**
     * The editor's result closes this screen only when it is RESULT_OK with a non-null data
     * intent; a cancelled edit leaves the screen open.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_jump);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        // The label derived from type is used both as the toolbar title and as the next button's
        // text.
        String name = VTBStringUtils.getName(this, type);
        initToolBar(name);
        binding.tvNext.setText(name);
        getRightImageRight().setImageResource(R.mipmap.ic_down);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        setToolBarBg(null);
        baseBitmap = BitmapFactory.decodeFile(path);
        Glide.with(mContext).load(path).into(binding.ivJump);
        // The presenter must exist before start() runs, because every type except KOUTU calls into
        // it.
        createPresenter(new JumpPresenter(this));
        // Activity-level event statistics are recorded only for users who are not VIP.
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
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // When the VIP screen may be needed, start() runs only if useFunctionWithFirstFree
                // returns true; otherwise start() runs from eventFinish once the event callback
                // fires.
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
            case R.id.iv_title_right:
                // Saving needs storage permission, and on denial nothing happens and no toast
                // appears. The file is named from the current millis, for example
                // 1234567890123.jpg.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean hasPermission) {
                        if (hasPermission) {
                            savePath = VtbFileUtil.saveImageToGalleryJPG(mContext, requestBitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                            if (!StringUtils.isEmpty(savePath)) {
                                ToastUtils.showShort("保存成功");
                            } else {
                                ToastUtils.showShort("保存失败,请重试");
                            }
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_edit:
                // The editor works on a file, so the result is saved first and that path is passed
                // on; if the save returns an empty path, the editor is not opened.
                savePath = VtbFileUtil.saveImageToGalleryJPG(mContext, requestBitmap, "dearxy", System.currentTimeMillis() + ".jpg", false);
                if (StringUtils.isEmpty(savePath)) {
                    ToastUtils.showShort("保存失败,请重试");
                } else {
                    editImageClick(savePath);
                }
                break;
        }
    }

    private void start() {
        if (requestBitmap != null) {
            ToastUtils.showShort("该照片已经经过处理");
            return;
        }
        // MEIHUA, DONGMAN and RENLIAN share requestMeihua and differ only by URL. SHANGSE uses
        // requestShangSe, whose reply carries base64 JSON rather than raw image bytes. KOUTU hands
        // the path to MattingActivity without a network call.
        if (type.equals(VtbConstants.TYPE.MEIHUA.name())) {
            //美化
            presenter.requestMeihua(path, VUrl.getMeiHua());
        } else if (type.equals(VtbConstants.TYPE.KOUTU.name())) {
            //扣图
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            skipAct(MattingActivity.class, bundle);
        } else if (type.equals(VtbConstants.TYPE.DONGMAN.name())) {
            //动漫
            presenter.requestMeihua(path, VUrl.getDongMan());
        } else if (type.equals(VtbConstants.TYPE.RENLIAN.name())) {
            //人脸
            presenter.requestMeihua(path, VUrl.getRenLian());
        } else if (type.equals(VtbConstants.TYPE.SHANGSE.name())) {
            //上色
            presenter.requestShangSe(path, VUrl.getShangSe());
        }
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        // Replaces the displayed original with the result, hides the next button, and shows the
        // button row and the right title image that triggers saving.
        this.requestBitmap = bitmap;
        binding.ivJump.setImageBitmap(requestBitmap);
        ToastUtils.showShort("处理成功");
        binding.llButton.setVisibility(View.VISIBLE);
        binding.tvNext.setVisibility(View.GONE);
        showRightImage();
    }

    @Override
    public void networkstateChange(boolean isConnect) {
    }

    private void editImageClick(String path) {
        // Output goes under the "dearxy" base folder as a .png named by currentDateParserLong();
        // input and output reach the editor through the file_path and extra_output extras.
        String outPutPath = VtbFileUtil.getBaseFilePath(mContext, "dearxy") + File.separator + VTBTimeUtils.currentDateParserLong() + ".png";
        File outFile = new File(outPutPath);
        Intent intent = new Intent(mContext, EditImageActivity.class);
        intent.putExtra("file_path", path);
        intent.putExtra("extra_output", outFile.getAbsolutePath());
        launcher.launch(intent);

    }
}
