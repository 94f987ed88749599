/*
 * Loads the image named by the "path" extra, lets the user pick a style from a horizontal list
 * chosen by the "type" extra, and asks the JumpPresenter to process the image with that style. The
 * presenter answers through requestSuccess, which stores the result in requestBitmap, shows the
 * action row and the corner save icon, and hides the start button. requestBitmap is the state
 * everything else relies on: start refuses to run once it is set, and both save and edit write it
 * out as a JPG. Editing first saves the result, then opens EditImageActivity through the launcher;
 * a successful return with data closes this screen.
 */
package com.jalnorex.bitmap.ui.mime.cartoon;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.common.VUrl;
import com.jalnorex.bitmap.common.VtbConstants;
import com.jalnorex.bitmap.databinding.ActivityCartoonBinding;
import com.jalnorex.bitmap.entitys.ImageEntity;
import com.jalnorex.bitmap.ui.adapter.ImageTypeAdapter;
import com.jalnorex.bitmap.ui.mime.jump.JumpContract;
import com.jalnorex.bitmap.ui.mime.jump.JumpPresenter;
import com.jalnorex.bitmap.utils.VTBStringUtils;
import com.jalnorex.bitmap.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 美图，卡童
 */
public class CartoonActivity extends WrapperBaseActivity<ActivityCartoonBinding, JumpContract.Presenter> implements JumpContract.View {
    /**
     * Source image path from the intent; it is shown, decoded and sent to the presenter as is.
     */
    private String path;
    /**
     * requestBitmap stays null until requestSuccess runs, so a non-null value means the current
     * image was already processed.
     */
    private Bitmap baseBitmap, requestBitmap;
    /**
     * Compared against the KATONG and FENGGE names; any other value leaves the list empty and
     * makes start do nothing.
     */
    private String type;
    private List<ImageEntity> list;
    private ImageTypeAdapter adapter;
    /**
     * Overwritten by every save, so it only holds the most recent file.
     */
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_cartoon);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");

        type = getIntent().getStringExtra("type");

        // The same derived name is used as the toolbar title and as the start button's label.
        String titleName = VTBStringUtils.getName(this, type);


        initToolBar(titleName);

        binding.tvNext.setText(titleName);

        //设置toolbar相关样式
        setToolBarBg(null);
        getRightImageRight().setImageResource(R.mipmap.ic_down);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        baseBitmap = BitmapFactory.decodeFile(path);

        Glide.with(mContext).load(path).into(binding.ivJump);

        // The presenter must exist before start can call it, and requestSuccess and hideLoading
        // are its callbacks into this screen.
        createPresenter(new JumpPresenter(this));
        list = new ArrayList<>();
        // The type picks which data set fills the style list; the adapter shares this same list
        // instance.
        if (type.equals(VtbConstants.TYPE.KATONG.name())) {
            list.addAll(CardDataProvider.getKaTongData());
        } else if (type.equals(VtbConstants.TYPE.FENGGE.name())) {
            list.addAll(CardDataProvider.getFengGeData());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(layoutManager);
        adapter = new ImageTypeAdapter(mContext, list, R.layout.item_image_type);
        binding.recycler.setAdapter(adapter);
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
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The adapter records the tapped position and redraws the marker; start later reads it
                // back with getSe to pick the style entry.
                adapter.setSe(position);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // When needShowVip is true, useFunctionWithFirstFree decides whether start may
                // run; otherwise start waits for statEventCommon to call eventFinish.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.useFunctionWithFirstFree(this)) {
                        start();
                    }
                } else {
                    VTBEventMgr.getInstance().statEventCommon(CartoonActivity.this, new VTBEventMgr.EventCallback() {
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
            case R.id.tv_edit://编辑
                // Writes requestBitmap as a JPG named by the current time (last flag false) and
                // hands that file to the editor; an empty returned path shows a failure toast and
                // the editor is not opened.
                savePath = VtbFileUtil.saveImageToGalleryJPG(this.mContext, requestBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", false);
                if (StringUtils.isEmpty(savePath)) {
                    ToastUtils.showShort("保存失败,请重试");
                    return;
                }
                editImageClick(savePath);
                break;
            case R.id.iv_title_right://保存到本地
                PermissionManager.requestPermissions(CartoonActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean allow) {
                        // Nothing is written when the storage permissions are refused.
                        if (!allow) {
                            return;
                        }
                        // Same save as the edit case but with the last flag true; the toast
                        // reports success or failure from whether a path came back.
                        savePath = VtbFileUtil.saveImageToGalleryJPG(CartoonActivity.this.mContext, requestBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);
                        if (StringUtils.isEmpty(savePath)) {
                            ToastUtils.showShort("保存失败,请重试");
                        } else {
                            ToastUtils.showShort("保存成功");
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void requestSuccess(Bitmap b) {
        // Kept so the later save and edit actions, and the guard in start, all work on this
        // processed bitmap.
        requestBitmap = b;
        binding.ivJump.setImageBitmap(requestBitmap);
        ToastUtils.showShort("处理成功");
        // Swaps the start button for the save and edit controls so the user moves on to the next
        // step.
        binding.llButton.setVisibility(View.VISIBLE);
        binding.tvNext.setVisibility(View.INVISIBLE);
        showRightImage();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void networkstateChange(boolean isConnect) {
    }

    private void start() {

        // Stops a second request for an image that already has a result.
        if (requestBitmap != null) {
            ToastUtils.showShort("该照片已经经过处理");
            return;
        }
        if (type.equals(VtbConstants.TYPE.KATONG.name())) {
            // The cartoon request URL is the base from VUrl.getKaTong plus the key of the selected
            // entry, e.g. selection 2 appends list.get(2).getKey().
            presenter.requestMeihua(path, VUrl.getKaTong() + list.get(adapter.getSe()).getKey());
        } else if (type.equals(VtbConstants.TYPE.FENGGE.name())) {
            // The style request decodes the selected entry's drawable as a background bitmap and
            // sends it with the source path.
            Bitmap bg = BitmapFactory.decodeResource(getResources(), list.get(adapter.getSe()).getImageId());
            presenter.requestFengGe(VUrl.getFengGe(), path, bg);
        }
    }

    private void editImageClick(String path) {
        Intent intent = new Intent(mContext, EditImageActivity.class);
        intent.putExtra("file_path", path);
        // The editor writes its output as a new time-named JPG under the same base folder used for
        // saving.
        intent.putExtra("extra_output", VtbFileUtil.getBaseFilePath(mContext, "dearxy") + "/" + VTBTimeUtils.currentDateParserLong() + ".jpg");
        launcher.launch(intent);
    }

    /**
     * Created as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Closes this screen only when the editor reports RESULT_OK and returns data; any
            // other outcome leaves the user here.
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    finish();
                }
            }
        }
    });
}
