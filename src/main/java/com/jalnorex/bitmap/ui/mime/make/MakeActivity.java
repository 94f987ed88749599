/*
 * Edits an ID photo: it reads a Card and an image path from the intent, then builds an
 * IdPhotoParameter from the current background colour and optional hzType. It base64-encodes a
 * rotation-corrected, compressed copy of the image and hands the parameter to the presenter, which
 * calls back getCardBgSuccess with the result. That result image is shown in ivMain and kept as
 * the origin bitmap. Any mopi/meiBai levels are applied to a fresh copy of it. Saving draws the
 * sticker panel's items onto a copy of curBitmap, writes it as a JPEG to the cache directory and
 * opens PrepareViewActivity with the path, result, card, colour and hadMake flag.
 */
package com.jalnorex.bitmap.ui.mime.make;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.databinding.ActivityMakeBinding;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.entitys.ColorEntity;
import com.jalnorex.bitmap.entitys.IdPhotoParameter;
import com.jalnorex.bitmap.entitys.MyFilter;
import com.jalnorex.bitmap.entitys.PKDataBean;
import com.jalnorex.bitmap.ui.mime.prepare.PrepareViewActivity;
import com.jalnorex.bitmap.utils.BitmapUtil;
import com.jalnorex.bitmap.utils.FileUtils;
import com.jalnorex.bitmap.widget.view.ImageViewTouchBase;
import com.jalnorex.bitmap.widget.view.MakeBottom;
import com.jalnorex.bitmap.widget.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;
import com.zs.easy.imgcompress.EasyImgCompress;
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.apache.commons.codec.binary.Base64;

public class MakeActivity extends WrapperBaseActivity<ActivityMakeBinding, MakeContract.Presenter>
        implements MakeContract.View, MakeBottom.Callback {

    /**
     * Read from the "makeCard" extra in initView; its mm sizes feed every request, and a width or
     * height of 0 makes the labels show the pixel size instead.
     */
    private Card curCard;
    /**
     * Starts at the default, is replaced by onBgColorConfirm, and is sent without its '#' as both
     * the photo and print background in every request.
     */
    private ColorEntity curColorBg = ColorEntity.getDefault();
    /**
     * Latest result from the presenter; onSave refuses to save while it is still null.
     */
    private PKDataBean curIdPhotoResult;
    /**
     * Unprocessed image from the latest result; every beauty pass starts from this bitmap, so
     * successive slider changes do not stack.
     */
    private Bitmap mCurOriginBitmap;

    /**
     * Last chosen dress type; requestImgBg reuses it, so changing the background keeps the chosen
     * dress.
     */
    private String hzType;
    /**
     * Stored slider levels; getCardBgSuccess re-applies them only when they differ from these
     * starting values (0 and 1).
     */
    private int mopiPro = 0;
    private int meiBaiPro = 1;

    private String mPath;
    /**
     * The bitmap that is both shown and saved: the origin or a beautified copy.
     */
    private Bitmap curBitmap;
    /**
     * Set by a dress request, a beauty pass or a drawn sticker, and passed on to
     * PrepareViewActivity.
     */
    boolean hadMake = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_make);
    }

    @Override
    public void initView() {
        initToolBar("编辑");
        showRightTitle("保存");
        getRightTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorBlue007));
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        setToolBarBg(null);


        createPresenter(new MakePresenter(this));
        curCard = (Card) getIntent().getSerializableExtra("makeCard");
        mPath = getIntent().getStringExtra("path");

        // Each side shows mm when set, else px; e.g. W=35 gives "35mm", while W=0 with wPx=600
        // gives "600px". Each label is passed twice.
        binding.photoFrame.setText(curCard.getW() == 0 ? curCard.getwPx() + "px" : curCard.getW() + "mm",
                curCard.getW() == 0 ? curCard.getwPx() + "px" : curCard.getW() + "mm",
                curCard.getH() == 0 ? curCard.gethPx() + "px" : curCard.getH() + "mm",
                curCard.getH() == 0 ? curCard.gethPx() + "px" : curCard.getH() + "mm");

        binding.bottomMake.setEvent(this);

        // The first request uses the default colour and no dress, because hzType is still null.
        requestImgBg(mPath);
    }

    @Override
    public void bindEvent() {
        setRightTitleOnClickListener();
    }

    @Override
    public void onClickCallback(View view) {
        // Only the right toolbar title ("保存") is handled; it triggers the save.
        if (view.getId() == R.id.tv_title_right) {
            onSave();
        }
    }

    //请求背景
    private void requestImgBg(String filePath) {
        // The work runs on the io scheduler and emits one IdPhotoParameter, or null on failure;
        // the main-thread subscriber hides the dialog and either calls the presenter or shows a
        // toast.
        showLoadingDialog();
        Observable.create(emitter -> {
            IdPhotoParameter bean = new IdPhotoParameter();
            // E.g. "#FFFFFF" becomes "FFFFFF"; the same value is used for the print background.
            String bgColor = curColorBg.getColor().replace("#", "");
            bean.setBgColor(bgColor);
            bean.setDpi(300);
            // For a pixel-only card these mm values are 0 and are sent as such.
            bean.setMmHeight(curCard.getH());
            bean.setMmWidth(curCard.getW());
            bean.setPrintMmHeight(210);
            bean.setPrintMmWidth(150);
            bean.setPrintBgColor(bgColor);
            // The dress is only set once a type has been chosen through onStickerCheck.
            if (!TextUtils.isEmpty(hzType)) {
                bean.setDress(hzType);
            }

            String path = filePath;
            // When the file has a non-zero rotation, it is decoded, rotated, and saved under
            // cache/CompressCache with a millisecond name. That copy, not the source, is
            // compressed and sent.
            int degree = BitmapUtil.readPictureDegree(path);
            if (degree != 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
                    File compressCacheDir = new File(mContext.getCacheDir().getPath() + File.separator + "CompressCache");
                    if (!compressCacheDir.exists())
                        compressCacheDir.mkdir();
                    path = new File(compressCacheDir.getAbsolutePath(),
                            File.separator + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    FileUtils.saveBitmapToFile(bitmap, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(null);
                }
            }

            // The compressed output file is what gets read and base64-encoded in onSuccess;
            // compression errors emit null.
            EasyImgCompress.withSinglePic(mContext, path)
                    .maxPx(4000)
                    .maxSize(10 * 1024)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                        public void onStart() {

                        }

                        public void onSuccess(File file) {
                            // The buffer is sized from the file length and filled with one read
                            // call before encoding.
                            byte[] buffer = new byte[(int) file.length()];
                            try (FileInputStream fi = new FileInputStream(file)) {
                                fi.read(buffer);
                                // The whole compressed JPEG is stored in the parameter as Base64
                                // text.
                                String base = new String(Base64.encodeBase64(buffer));
                                bean.setBase64(base);
                                emitter.onNext(bean);
                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onNext(null);
                            }
                        }

                        public void onError(String errorMessage) {
                            emitter.onNext(null);
                        }
                    }).start();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    hideLoading();
                    if (val != null) {
                        presenter.getCardBg((IdPhotoParameter) val);
                    } else {
                        ToastUtils.showShort("图片异常（建议更换图片）");
                    }
                }, err -> {
                    hideLoading();
                    ToastUtils.showShort("图片异常（建议更换图片）");
                });
    }

    //请求换装
    private void requestImgHz(String filePath, String type) {
        showLoadingDialog();
        Observable.create(emitter -> {
            IdPhotoParameter bean = new IdPhotoParameter();
            String bgColor = curColorBg.getColor().replace("#", "");
            bean.setBgColor(bgColor);
            bean.setDpi(300);
            bean.setMmHeight(curCard.getH());
            bean.setMmWidth(curCard.getW());
            bean.setPrintMmHeight(210);
            bean.setPrintMmWidth(150);
            bean.setPrintBgColor(bgColor);
            bean.setDress(type);
            String path = filePath;
            int degree = BitmapUtil.readPictureDegree(path);
            if (degree != 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
                    File compressCacheDir = new File(mContext.getCacheDir().getPath() + File.separator + "CompressCache");
                    if (!compressCacheDir.exists())
                        compressCacheDir.mkdir();
                    path = new File(compressCacheDir.getAbsolutePath(),
                            File.separator + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    FileUtils.saveBitmapToFile(bitmap, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(null);
                }
            }

            EasyImgCompress.withSinglePic(mContext, path)
                    .maxPx(4000)
                    .maxSize(10 * 1024)
                    .setOnCompressSinglePicListener(new OnCompressSinglePicListener() {
                        public void onStart() {

                        }

                        public void onSuccess(File file) {
                            byte[] buffer = new byte[(int) file.length()];
                            try (FileInputStream fi = new FileInputStream(file)) {
                                fi.read(buffer);
                                String base = new String(Base64.encodeBase64(buffer));
                                bean.setBase64(base);
                                emitter.onNext(bean);
                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onNext(null);
                            }
                        }

                        public void onError(String errorMessage) {
                            emitter.onNext(null);
                        }
                    }).start();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(val -> {
                    hideLoading();
                    if (val != null) {
                        presenter.getCardBg((IdPhotoParameter) val);
                        // hadMake is set as soon as the request reaches the presenter, before any
                        // result arrives.
                        hadMake = true;
                    } else {
                        ToastUtils.showShort("图片异常（建议更换图片）");
                    }
                }, err -> {
                    hideLoading();
                    ToastUtils.showShort("图片异常（建议更换图片）");
                });

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    /**
     * Called by the presenter on success; loads the result image with Glide, falling back to
     * R.mipmap.moren on error.
     */
    @Override
    public void getCardBgSuccess(PKDataBean bean) {
        curIdPhotoResult = bean;

        String imgResult = curIdPhotoResult.getIdPhotoImage();
        Glide.with(mContext).asBitmap().load(imgResult)
                .error(R.mipmap.moren)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The callback runs once ivMain has the image, so the minimum scale is
                        // known before zooming to it.
                        binding.ivMain.setImageBitmap(resource, new ImageViewTouchBase.CallBack() {
                            @Override
                            public void onSucc() {
                                float scale = binding.ivMain.getMinScale();
                                binding.ivMain.setVisibility(View.VISIBLE);
                                binding.ivMain.zoomTo(scale, 500f);

                                // The origin and curBitmap change only inside this callback, so
                                // beauty passes and saves before it still see the previous image.
                                mCurOriginBitmap = resource;
                                curBitmap = mCurOriginBitmap;

                                // Re-applies the user's slider levels to the new image, so
                                // changing colour or dress keeps the effect.
                                if (mopiPro != 0 || meiBaiPro != 1)
                                    bitmapBeauty(mopiPro, meiBaiPro);

                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onStickerCheck(String type, int pos) {
        // Stored before the request so later background changes send the same dress.
        hzType = type;
        requestImgHz(mPath, type);
    }

    @Override
    public boolean onBgColorConfirm(ColorEntity c, int type) {
        curColorBg = c;
        requestImgBg(mPath);
        return true;
    }

    @Override
    public void onFilterConfirm(MyFilter curFilter) {

    }

    @Override
    public void onFuzFunClick() {

    }

    @Override
    public void onGuangXiaoProgress(float progressX, float progressY) {
    }

    @Override
    public void onSizeConfirm(Card card) {

    }

    @Override
    public void onProgressChange(int mopiProgress, int meiBaiProgress) {
        // The levels are stored so they survive the next server result, then applied at once.
        mopiPro = mopiProgress;
        meiBaiPro = meiBaiProgress;
        bitmapBeauty(mopiProgress, meiBaiProgress);
    }

    private Bitmap getOriginBitmap() {
        return mCurOriginBitmap;
    }


    /**
     * Runs on the io scheduler: it copies the origin into a mutable ARGB_8888 bitmap, then smooths
     * and whitens it in place. The result is shown and becomes curBitmap.
     */
    private void bitmapBeauty(int mopiProgress, int meiBaiProgress) {
        //后期美化功能
        showLoadingDialog();
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap mCurOriginBitmap = getOriginBitmap();
            // No result has arrived yet, so the error path shows the toast.
            if (mCurOriginBitmap == null) {
                emitter.onError(new NullPointerException("图片为空"));
                return;
            }
            if (meiBaiProgress == 0 && mopiProgress == 0) {
                emitter.onNext(mCurOriginBitmap);
                return;
            }
            //拷贝一张原图
            Bitmap mTempBitmap = Bitmap.createBitmap(mCurOriginBitmap.copy(Bitmap.Config.ARGB_8888, true));
            PhotoProcessing.handleSmoothAndWhiteSkin(mTempBitmap, mopiProgress, meiBaiProgress);
            emitter.onNext(mTempBitmap);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    hideLoading();

                    binding.ivMain.setImageBitmap(bitmap, new ImageViewTouchBase.CallBack() {
                        @Override
                        public void onSucc() {
                            float scale = binding.ivMain.getMinScale();
                            binding.ivMain.setVisibility(View.VISIBLE);
                            binding.ivMain.zoomTo(scale, 500f);
                            // curBitmap only follows the view once ivMain has taken the new image.
                            curBitmap = bitmap;
                            hadMake = true;
                        }
                    });
                }, err -> {
                    hideLoading();
                    ToastUtils.showShort("图片异常（建议更换图片）");
                });
    }

    @Override
    public void onStickerCheck(String path) {
        //  空的回调
    }

    @Override
    public void onStickerClear() {
        //  空的回调
    }

    private void onSave() {

        if (curIdPhotoResult == null) {
            ToastUtils.showShort("没有选择照片无法进行保存");
            return;
        }

        if (curBitmap == null) return;

        //保存“贴纸”的“变换”
        doSave();
    }


    /**
     * Sticker matrices are in view coordinates. Multiplying by the inverse of ivMain's image
     * matrix maps them into bitmap pixels. E.g. if the view scales the image by 2, the inverse
     * scales by 0.5, so a sticker at view (200,100) is drawn at bitmap (100,50).
     */
    private void doSave() {
        Matrix m = binding.ivMain.getImageViewMatrix();

        Bitmap tempBitmap = curBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(tempBitmap);
        float[] values = new float[9];
        m.getValues(values);
        Matrix3 invert = new Matrix3(values).inverseMatrix();
        Matrix mat = new Matrix();
        mat.setValues(invert.getValues());

        LinkedHashMap<Integer, StickerItem> bank = binding.stickerPanel.getBank();
        for (Integer id : bank.keySet()) {
            StickerItem item = bank.get(id);
            // A copy of the sticker's matrix is mapped into bitmap coordinates, so the panel keeps
            // its own and a later save maps it again from view coordinates.
            Matrix matrix = new Matrix(item.matrix);
            matrix.postConcat(mat);
            canvas.drawBitmap(item.bitmap, matrix, null);
            hadMake = true;
        }

        // The stickers go into this copy only, and that is the bitmap written to disk; curBitmap
        // stays without them for the next save.
        saveImageUrlToGallery(mContext, tempBitmap, new OnListener() {
            @Override
            public void onSuccess(String path) {
                PrepareViewActivity.show(mContext, path, curIdPhotoResult, curCard, curColorBg, hadMake, PrepareViewActivity.class);
            }

            @Override
            public void onFail() {
                ToastUtils.showShort("保存失败");
            }
        });
    }


    /**
     * Writes the bitmap to the app cache directory as JPEG_down<millis>.jpg on the io scheduler.
     * The listener is called on the main thread with the absolute path, or onFail when the
     * directory cannot be created.
     */
    private void saveImageUrlToGallery(Context context, Bitmap bitmap, OnListener listener) {

        Observable.just("").map(urlString -> {
            String name = "JPEG_down" + System.currentTimeMillis() + ".jpg";
            File fileDir = getCacheDir();
            if (fileDir.exists() || fileDir.mkdirs()) {
                File file = new File(fileDir, name);
                return FileUtils.saveBitmapFile(bitmap, file);
            }
            return null;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null) {
                        listener.onSuccess(file.getAbsolutePath());
                    } else {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void networkstateChange(boolean isNetActive) {

    }


    /**
     * Result of saving the edited bitmap; onSuccess receives the absolute path of the written
     * file.
     */
    public interface OnListener {
        void onSuccess(String path);

        void onFail();
    }
}
