/*
 * Lets the user pick an effect type for the photo named by the "path" extra, uploads the photo,
 * then fetches, plays and can save the resulting video. Tapping tv_next uploads the photo with the
 * chosen type's key. requestBianHuoSuccess then stores the returned code and swaps the picker for
 * the player. Tapping tv_search asks for the video by that code, and requestBianHuoVideoSuccess
 * plays the URL it gets. The download icon only works once that URL has arrived.
 */
package com.jalnorex.bitmap.ui.mime.bianhuo;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.StandardVideoController;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.PermissionManager;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.databinding.ActivityBianhuoBinding;
import com.jalnorex.bitmap.entitys.ImageEntity;
import com.jalnorex.bitmap.ui.adapter.ImageTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 变活
 */

public class BianHuoActivity extends WrapperBaseActivity<ActivityBianhuoBinding, BianHuoContract.Presenter> implements BianHuoContract.View {

    /**
     * Local file path of the photo, read from the launching intent; it is used both for the
     * background preview and for the upload.
     */
    private String path;
    private ImageTypeAdapter adapter;
    private Bitmap baseBitmap;
    private List<ImageEntity> list;
    /**
     * Code returned by the upload; once it is set, further uploads are refused and it becomes the
     * id used to ask for the video.
     */
    private String resultCode;
    /**
     * URL of the finished video, set only after a successful video request; the download button
     * checks it first.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_bianhuo);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        binding.player.setVideoController(new StandardVideoController(this));
        initToolBar("照片变活");
        binding.tvNext.setText("照片变活");
        setToolBarBg(null);

        getRightImageRight().setImageResource(R.mipmap.ic_down);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        baseBitmap = BitmapFactory.decodeFile(path);

        //加载背景
        Glide.with(mContext)
                .load(path)
                .into(binding.ivJump);

        createPresenter(new BianHuoPresenter(this));
        list = new ArrayList<>();
        // The list is a copy of the provider's data, and start() indexes into it with the
        // adapter's selected position.
        list.addAll(CardDataProvider.getBianHuoData());

        //添加横向的滑动列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(manager);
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
        binding.tvSearch.setOnClickListener(this);
        setRightImageOnClickListener();

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                adapter.setSe(position);
            }
        });
    }
    


    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right:
                // Without a video URL there is nothing to save, so the user is told and no
                // permission is asked for.
                if (StringUtils.isEmpty(videoUrl)) {
                    ToastUtils.showShort("下载地址为空,请重新提交");
                    return;
                }
                // Storage read and write permissions are requested first, and the download starts
                // only if the request reports success.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean success) {
                        if (success) {
                            presenter.downLoadVideo(mContext, videoUrl);
                        }
                    }

                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_next:
                // When needShowVip is true, start runs only if useFunctionWithFirstFree returns
                // true; otherwise the common event runs first and start follows in its callback.
                if (VTBUserVipUtil.needShowVip()) {
                    if (VTBUserVipUtil.useFunctionWithFirstFree(this)) {
                        start();
                    }
                    return;
                }
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        start();
                    }
                });

                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                // Without a code from a finished upload there is no task to query, so the tap is
                // ignored.
                if (StringUtils.isEmpty(resultCode)) {
                    return;
                }
                // The dialog stays up until hideLoading is called.
                showLoadingDialog();
                presenter.requestBianHuoVideo(resultCode);
                break;
        }
    }

    @Override
    public void requestBianHuoSuccess(String taskId) {
        // Storing the code both enables the video request and blocks a second upload of the same
        // photo.
        resultCode = taskId;
        // The picker, preview and start button are hidden and the player is shown, switching the
        // screen from choosing to viewing.
        binding.llButton.setVisibility(View.VISIBLE);
        binding.tvNext.setVisibility(View.GONE);
        binding.tvClear.setVisibility(View.INVISIBLE);
        binding.recycler.setVisibility(View.INVISIBLE);
        binding.ivJump.setVisibility(View.INVISIBLE);
        binding.player.setVisibility(View.VISIBLE);
        showRightImage();
        ToastUtils.showShort("任务提交成功");
    }

    @Override
    public void requestBianHuoVideoSuccess(String url) {
        this.videoUrl = url;
        // Releasing first lets the player take a new URL when the video is fetched again.
        binding.player.release();
        binding.player.setUrl(url);
        binding.player.start();

    }

    @Override
    public void networkstateChange(boolean networkState) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void start() {
        // A stored code means this photo was already uploaded, so it is not sent again.
        if (!StringUtils.isEmpty(resultCode)) {
            ToastUtils.showShort("该照片已经经过处理");
            return;
        }
        // The selected type's key goes with the upload; se starts at 0, so the first type is used
        // if none was tapped.
        presenter.uploadPicture(path, list.get(adapter.getSe()).getKey());
    }

    @Override
    protected void onDestroy() {
        binding.player.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle, resuming here and pausing in onPause.
        binding.player.resume();
    }

    @Override
    protected void onPause() {
        binding.player.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity handles it only when the player
        // does not consume it.
        if (!binding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
