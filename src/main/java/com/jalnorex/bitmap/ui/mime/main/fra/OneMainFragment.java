/*
 * Home tab that turns each feature tile into a photo-pick flow. A tap maps the view id to a
 * VtbConstants.TYPE name, and start requests storage and camera permissions. It then opens an
 * EasyPhotos album limited to one image and hands the picked path and that name to startA. startA
 * checks that the path decodes into a Bitmap, then routes to RepairActivity, CartoonActivity or
 * BianHuoActivity, or to JumpActivity for every other type, always passing the path under "path".
 * The con_02 tile skips this flow and opens SizeActivity directly.
 */
package com.jalnorex.bitmap.ui.mime.main.fra;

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

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.VtbConstants;
import com.jalnorex.bitmap.databinding.FraMainOneBinding;
import com.jalnorex.bitmap.ui.mime.bianhuo.BianHuoActivity;
import com.jalnorex.bitmap.ui.mime.cartoon.CartoonActivity;
import com.jalnorex.bitmap.ui.mime.idPhoto.SizeActivity;
import com.jalnorex.bitmap.ui.mime.jump.JumpActivity;
import com.jalnorex.bitmap.ui.mime.repair.RepairActivity;
import com.jalnorex.bitmap.utils.GlideEngine;

import java.util.ArrayList;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {


    /**
     * registerForActivityResult is called in a field initialiser because it must be registered
     * before the fragment reaches the created state.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            switch (result.getResultCode()) {
                case Activity.RESULT_OK:
                    Intent data = result.getData();
                    break;
            }
        }
    });

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        // The express event is placed in container5 only for non-VIP users.
        if (!VTBUserVipUtil.isVip()) {
            VTBEventMgr.getInstance().statEventExpress(getActivity(), binding.container5);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Every case except con_02 goes through start with a type name; that name later decides
        // the target screen in startA.
        switch (view.getId()) {
            case R.id.con_01://AI抠图
                start(VtbConstants.TYPE.KOUTU.name());
                break;
            case R.id.con_02://证件照
                skipAct(SizeActivity.class);
                break;
            case R.id.con_03:// 动漫
                start(VtbConstants.TYPE.DONGMAN.name());
                break;
            case R.id.constraintLayout:// 美化
                start(VtbConstants.TYPE.MEIHUA.name());
                break;
            case R.id.con_04:// 卡通
                start(VtbConstants.TYPE.KATONG.name());
                break;
            case R.id.con_05:// 风格
                start(VtbConstants.TYPE.FENGGE.name());
                break;
            case R.id.con_06:// 人脸
                start(VtbConstants.TYPE.RENLIAN.name());
                break;
            case R.id.con_07:// 上色
                start(VtbConstants.TYPE.SHANGSE.name());
                break;
            case R.id.con_08:
                start(VtbConstants.TYPE.BIANHUO.name());
                break;
            case R.id.con_09://修复
                start(VtbConstants.TYPE.XIUFU.name());
                break;

        }
    }
    /**
     * type is the TYPE name and travels unchanged through the permission and album callbacks into
     * startA.
     */
    private void start(String type) {
        //权限检测
        PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean success) {
                // Nothing happens when permission is denied; the album opens only on success.
                if (success) {
                    // setCount(1) limits the pick to one photo, which is why onResult reads only
                    // index 0.
                    EasyPhotos.createAlbum(mContext, true,false, new GlideEngine())
                            .setCount(1)
                            .setFileProviderAuthority("com.wink.newzpxf.fileProvider")//后缀或包名任意命名，需要和manifests中保持一致
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    String photopath = photos.get(0).path;
                                    startA(photopath, type);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }
    /**
     * Two guards return with a toast before any navigation: an empty path, or a path ImageUtils
     * cannot decode (null Bitmap). The bitmap serves only this check; target screens receive the
     * path, not the bitmap.
     */
    public void startA(String pathNew, String type) {
        if (StringUtils.isEmpty(pathNew)) {
            ToastUtils.showShort("请重新选择图片");
            return;
        }
        Bitmap bitmap = ImageUtils.getBitmap(pathNew);
        if (bitmap == null) {
            ToastUtils.showShort("图片异常,请重新选择图片");
            return;
        }
        if (type.equals(VtbConstants.TYPE.ZHENGJIANZHAO.name())) {
            // ID photos are not opened from here
        } else if (type.equals(VtbConstants.TYPE.XIUFU.name())) {
            // RepairActivity and BianHuoActivity get only the path. CartoonActivity and
            // JumpActivity also get type because each serves several tiles.
            Bundle bundle = new Bundle();
            bundle.putString("path", pathNew);
            skipAct(RepairActivity.class, bundle);
        } else if (type.equals(VtbConstants.TYPE.KATONG.name()) || type.equals(VtbConstants.TYPE.FENGGE.name())) {
            Bundle bundle = new Bundle();
            bundle.putString("path", pathNew);
            bundle.putString("type", type);
            skipAct(CartoonActivity.class, bundle);
        } else if (type.equals(VtbConstants.TYPE.BIANHUO.name())) {
            Bundle bundle = new Bundle();
            bundle.putString("path", pathNew);
            skipAct(BianHuoActivity.class, bundle);
        } else {
            // KOUTU, DONGMAN, MEIHUA, RENLIAN and SHANGSE all land here; for example, tapping
            // con_07 sends type SHANGSE to JumpActivity.
            Bundle bundle = new Bundle();
            bundle.putString("path", pathNew);
            bundle.putString("type", type);
            skipAct(JumpActivity.class, bundle);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


}
