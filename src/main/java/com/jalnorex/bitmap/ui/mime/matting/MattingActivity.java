/*
 * Shows the cutout result for an image whose path arrives in the "path" extra. initView asks the
 * JumpPresenter to send that file to the cutout URL, and requestSuccess stores the returned
 * bitmap, displays it and reveals the toolbar download icon. A horizontal colour list lets the
 * user preview a solid background behind the cutout. The adapter's selected index, with -1 meaning
 * no background, is the shared state that both saving and editing read. Saving writes either the
 * transparent bitmap or a copy built with the chosen colour to the gallery. Editing saves the same
 * way, opens the image editor on that file, and closes this screen when the editor returns
 * RESULT_OK with data.
 */
package com.jalnorex.bitmap.ui.mime.matting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.common.VUrl;
import com.jalnorex.bitmap.databinding.ActivityMattingBinding;
import com.jalnorex.bitmap.entitys.ColorBgEntity;
import com.jalnorex.bitmap.ui.adapter.ColorBgTwoAdapter;
import com.jalnorex.bitmap.ui.mime.jump.JumpContract;
import com.jalnorex.bitmap.ui.mime.jump.JumpPresenter;
import com.jalnorex.bitmap.utils.BitmapUtil;
import com.jalnorex.bitmap.utils.VTBTimeUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

public class MattingActivity extends WrapperBaseActivity<ActivityMattingBinding, JumpContract.Presenter> implements JumpContract.View {

    /**
     * Cutout bitmap delivered by requestSuccess; null until the request succeeds, and every save
     * path reads it.
     */
    private Bitmap requestBitmap;
    private List<ColorBgEntity> list;
    private ColorBgTwoAdapter adapter;
    /**
     * Path returned by the most recent gallery save; an empty value is treated as a failed save.
     */
    private String savePath;



    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Only a RESULT_OK result that carries a non-null Intent
     * closes this screen; a cancelled edit leaves the user here.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            finish();
                        }
                    }
                }
            });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setDataBindingLayout(R.layout.activity_matting);
    }





    @Override
    public void initView() {

        initToolBar("抠图");

        // Passed to the presenter unchecked, so a caller that omits the extra sends a null path.
        String filePath = getIntent().getStringExtra("path");


        getRightImageRight().setImageResource(R.mipmap.ic_down);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        setToolBarBg(null);

        // Must run before requestMeihua, which goes through the presenter field this call sets.
        createPresenter(new JumpPresenter(this));

        // Asynchronous: the bitmap comes back later through requestSuccess, so requestBitmap is
        // still null when initView returns.
        presenter.requestMeihua(filePath, VUrl.getKouTu());


        list = new ArrayList<>();

        // Copied into a local list so that adapter positions index the same entries the click
        // handler and the save code look up.
        list.addAll(CardDataProvider.getColorBgData());

       LinearLayoutManager layoutManager = new LinearLayoutManager(this);
       layoutManager.setOrientation(RecyclerView.HORIZONTAL);
       binding.recycler.addItemDecoration(new ItemDecorationPading(10));

       binding.recycler.setLayoutManager(layoutManager);

       adapter = new ColorBgTwoAdapter(mContext, list, R.layout.item_color_bg);

       binding.recycler.setAdapter(adapter);





    }

    @Override
    public void bindEvent() {

        binding.tvBack.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        // The toolbar's right icon is handled in onClickCallback under the iv_title_right case.
        setRightImageOnClickListener();
        binding.tvClear.setOnClickListener(this);


        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {

                // Choosing a colour takes the Clear label out of its highlighted state, which
                // tv_clear sets back to green.
                binding.tvClear.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack333));

                // The selected index is the only record of the chosen background; save and edit
                // read it back through getSe.
                adapter.setSe(position);

                // Entries hold colour resource ids, so each is resolved to a colour int here. Only
                // the preview's view background changes; requestBitmap itself is untouched until a
                // save builds a coloured copy.
                binding.ivJump.setBackgroundColor(ContextCompat.getColor(mContext, list.get(position).getColorId()));

            }
        });



    }

    @Override
    public void onClickCallback(View view) {

        switch (view.getId()) {
            case R.id.iv_title_right:

                // Both storage permissions are requested first, and nothing is written when they
                // are denied.
                PermissionManager.requestPermissions(MattingActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isPermitted) {

                        if (isPermitted) {


                            // -1 means no background is chosen, so the cutout is written with the
                            // PNG saver to keep its transparent pixels; otherwise a coloured copy
                            // goes through the JPG saver.
                            if (adapter.getSe() == -1) {

                                savePath = VtbFileUtil.saveImageToGalleryPNG(mContext,requestBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);


                            } else {

                                // The colour int is resolved from the selected entry at save time,
                                // so it matches what the preview currently shows.
                                Bitmap coloredBitmap = BitmapUtil.createBitmap(requestBitmap, ContextCompat.getColor(mContext, list.get(adapter.getSe()).getColorId()));
                                savePath = VtbFileUtil.saveImageToGalleryJPG(mContext, coloredBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg",true);


                            }

                            if (!StringUtils.isEmpty(savePath)) {
                                ToastUtils.showShort("保存成功");
                            } else {
                                ToastUtils.showShort("保存失败,请重试");
                            }



                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;

            case R.id.tv_back:

                finish();
                break;

            case R.id.tv_clear:

                // Resetting to -1 makes the next save or edit keep the transparent cutout.
                adapter.setSe(-1);

                // Clears only the preview background; the displayed bitmap stays.
                binding.ivJump.setBackground(null);

                binding.tvClear.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreenB8F));


                break;

            case R.id.tv_edit:

                // Until the cutout has come back there is nothing to edit.
                if (requestBitmap == null) {
                    return;
                }

                // The editor takes a file path rather than a bitmap, so the current result is
                // first saved with the same background rules as the download button.
                if (adapter.getSe() == -1) {

                    savePath = VtbFileUtil.saveImageToGalleryPNG(mContext, requestBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);


                } else {

                    Bitmap coloredBitmap = BitmapUtil.createBitmap(requestBitmap, ContextCompat.getColor(mContext, list.get(adapter.getSe()).getColorId()));
                    savePath = VtbFileUtil.saveImageToGalleryJPG(mContext, coloredBitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".jpg", true);


                }

                // Returns before launching the editor, which would otherwise receive an empty
                // source path.
                if (StringUtils.isEmpty(savePath)) {
                    ToastUtils.showShort("保存失败,请重试");
                    return;
                }



               editImageClick(savePath);
                break;

        }


    }

    @Override
    public void networkstateChange(boolean isConnected) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        requestBitmap = bitmap;
        binding.ivJump.setImageBitmap(requestBitmap);
        ToastUtils.showShort("处理成功");

        // The download icon becomes visible only here, after requestBitmap holds a result.
        showRightImage();

    }



    /**
     * Sends the editor the source path and a fresh timestamp-named output path in the same base
     * folder the saves use; the result comes back to launcher.
     */
    private void editImageClick(String imageFilePath){
        Intent intent = new Intent(mContext, EditImageActivity.class);
        //传递需要编辑图片的路径
        intent.putExtra("file_path", imageFilePath);
        //传递编辑图片保存的路径
        intent.putExtra("extra_output", VtbFileUtil.getBaseFilePath(mContext, "dearxy") + "/" + VTBTimeUtils.currentDateParserLong() + ".jpg");




        launcher.launch(intent);
    }
}
