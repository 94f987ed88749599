/*
 * Explains one ID-photo size taken from the "cardSize" extra, showing its millimetre and pixel
 * dimensions above a banner of sample images. The user then chooses album or camera, each behind a
 * permission request. The album path picks one photo, checks it decodes, and passes it through the
 * VIP or event gate in getToConfirmPictrue before onConfirmId opens MakeActivity with the card and
 * path. The camera path sends the card straight to HeadPortraitCameraActivity. The banner's start,
 * stop and destroy calls follow onStart, onStop and onDestroy.
 */
package com.jalnorex.bitmap.ui.mime.idPhoto;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.databinding.ActivitySizeexplainBinding;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.entitys.DataBean;
import com.jalnorex.bitmap.ui.adapter.ImageAdapter;
import com.jalnorex.bitmap.ui.mime.camera.HeadPortraitCameraActivity;
import com.jalnorex.bitmap.ui.mime.make.MakeActivity;
import com.jalnorex.bitmap.utils.GlideEngine;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class SizeExplainActivity extends WrapperBaseActivity<ActivitySizeexplainBinding, BasePresenter> {


    /**
     * The size spec passed on to both the camera and the make screens; every dimension shown here
     * comes from it.
     */
    private Card curCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_sizeexplain);
    }

    @Override
    public void initView() {

        List<DataBean> list = new ArrayList<>();
        // Banner entries built from local drawables with empty text; the list is handed to
        // ImageAdapter.
        list.add(new DataBean(R.mipmap.size_banner_1, "", 1));
        list.add(new DataBean(R.mipmap.size_banner_2, "", 3));
        list.add(new DataBean(R.mipmap.size_banner_3, "", 3));
        list.add(new DataBean(R.mipmap.size_banner_4, "", 3));
        // Registering the activity as a lifecycle observer ties the banner to this screen's
        // lifecycle, next to the explicit start and stop calls below.
        binding.bannerSize.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(list))
                .setIndicator(new CircleIndicator(this));
        //获取到Intent
        Intent intent = getIntent();
        //判断Intent是否为空
        if (intent != null) {
            // Reads the Card stored under "cardSize" by SizeActivity.
            curCard = (Card) getIntent().getSerializableExtra("cardSize");
        }
        initToolBar(curCard.getName());
        //设置toolbar相关样式
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        setToolBarBg(null);
        // Shows size as width×height, e.g. a card with W 35 and H 45 shows "35×45mm"; the pixel
        // line uses getwPx and gethPx the same way.
        binding.tvSizeDescMm.setText(curCard.getW() + "×" + curCard.getH() + "mm");
        binding.tvSizeDescPx.setText(curCard.getwPx() + "×" + curCard.gethPx() + "px");
    }

    @Override
    public void bindEvent() {
        binding.llSizeAlbum.setOnClickListener(this);
        binding.llSizeCamera.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_size_album://相册
                PermissionManager.requestPermissions(SizeExplainActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean allow) {
                        // Nothing happens if permission is refused.
                        if (allow) {
                            // setCount(1) limits the pick to one photo, which is why the result is
                            // read at index 0.
                            EasyPhotos.createAlbum(mContext, true, false, new GlideEngine())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                                    .setCount(1)//参数说明：最大可选数
                                    .setFileProviderAuthority("com.wink.newzpxf.fileProvider")
                                    .start(new SelectCallback() {

                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//photos：返回了选择的图片List；isOriginal：是否选中了原图
                                            //处理你的选择结果

                                            String path = photos.get(0).path;
                                            // Decoding first rejects unreadable files with a toast
                                            // before the VIP or event gate is reached.
                                            Bitmap bitmap = ImageUtils.getBitmap(path);
                                            if (bitmap == null) {
                                                ToastUtils.showShort("图片异常,请重新选择图片");
                                                return;
                                            }
                                            getToConfirmPictrue(path);

                                        }

                                        @Override
                                        public void onCancel() {//取消了选择

                                        }
                                    });
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.ll_size_camera://相机
                PermissionManager.requestPermissions(SizeExplainActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean allow) {
                        if (allow) {
                            // The camera screen gets the card under the key "card", unlike the
                            // "makeCard" key used for MakeActivity.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("card", curCard);
                            skipAct(HeadPortraitCameraActivity.class, bundle);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;

        }
    }

    @Override
    public void networkstateChange(boolean isNetActive) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Banner autoplay runs only while the screen is visible and stops again in onStop.
        binding.bannerSize.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        binding.bannerSize.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner when the activity is destroyed.
        binding.bannerSize.destroy();
    }

    /**
     * 抠图逻辑
     */
    public void getToConfirmPictrue(final String path) {
        // Does nothing without a card or with an empty path, so onConfirmId never receives them.
        if (curCard != null && !TextUtils.isEmpty(path)) {
            // Same gate as elsewhere: when needShowVip is true, useFunctionWithFirstFree decides;
            // otherwise onConfirmId runs once statEventCommon calls eventFinish.
            if (VTBUserVipUtil.needShowVip()) {
                if (VTBUserVipUtil.useFunctionWithFirstFree(this)){
                    onConfirmId(path);
                }
            } else {
                VTBEventMgr.getInstance().statEventCommon(SizeExplainActivity.this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        onConfirmId(path);
                    }
                });
            }
        }
    }

    /**
     * Passes the card under "makeCard" and the chosen file under "path" to MakeActivity.
     */
    protected void onConfirmId(String path) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("makeCard", curCard);
        bundle.putString("path", path);
        skipAct(MakeActivity.class, bundle);
    }

}
