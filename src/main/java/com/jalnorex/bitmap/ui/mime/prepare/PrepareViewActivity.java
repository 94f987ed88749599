/*
 * Previews a finished ID photo and saves it, together with a print layout sheet. show packs the
 * photo path, card size, colour, a PKDataBean and the hadMake flag into the intent, and getData
 * reads them back at the start of initView. When hadMake is true, the layout sheet is built
 * locally from the photo with TypeSettingLogic and watermarked; otherwise it is loaded from the
 * layout URL in result. Decoding, copying and downloading run on an RxJava io thread, and views
 * and toasts are updated on the main thread. The protected flags saveAllBg, hadPaiban and
 * makePaiban decide which save paths run.
 */
package com.jalnorex.bitmap.ui.mime.prepare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.modulepay.activity.VipActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.VtbFileUtil;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.databinding.ActivityPrepareBinding;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.entitys.ColorEntity;
import com.jalnorex.bitmap.entitys.PKDataBean;
import com.jalnorex.bitmap.ui.adapter.IdBgAdapter;
import com.jalnorex.bitmap.utils.FileUtils;
import com.jalnorex.bitmap.widget.view.TypeSettingLogic;
import com.jalnorex.bitmap.widget.view.WaterMarkBg;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PrepareViewActivity extends WrapperBaseActivity<ActivityPrepareBinding, BasePresenter> {
    /**
     * Path of the finished photo file; it is decoded for the preview and copied when saving.
     */
    String path;
    protected PKDataBean result;
    /**
     * Layout sheet produced by makePaiban; stays null when the card size is zero or building
     * fails.
     */
    Bitmap bmPaiban;
    /**
     * When true, tab 0 shows the multi container and the save button downloads every entry of mAll
     * instead of the single photo.
     */
    protected boolean saveAllBg = false;
    protected Boolean hadSixBg = false;
    /**
     * Marks that a layout sheet is available; doSave saves the layout only when both this and
     * makePaiban are true.
     */
    protected Boolean hadPaiban = false;
    protected boolean hadMake;
    Card card;
    ColorEntity curColor;
    /**
     * Switch for layout saving, read by both doSave and downloadAllColor.
     */
    protected Boolean makePaiban = true;


    /**
     * Takes the target Class so the same extras can open this activity or another one that reads
     * them. Card, ColorEntity and PKDataBean travel as Serializable extras, matching the
     * getSerializableExtra calls in getData.
     */
    public static void show(Context context, String makedFilePath, PKDataBean pkDataBean, Card curCard, ColorEntity curColor, boolean hadMake, Class activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("makedFilePath", makedFilePath);
        intent.putExtra("card", curCard);
        intent.putExtra("hadMake", hadMake);
        intent.putExtra("curColor", curColor);
        intent.putExtra("result", pkDataBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_prepare);
    }

    @Override
    public void initView() {
        initToolBar("预览证件照");

        // Must run first: the background job reads path and card, and the subscriber reads hadMake
        // and result.
        getData();
        initAllBgRv();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bm = BitmapFactory.decodeFile(path);
                // Called for its side effect of setting bmPaiban before the photo is emitted, so
                // the subscriber sees the finished sheet. If decodeFile returns null, the failure
                // ends in makePaiban's catch, bmPaiban stays unset and the null photo ends in the
                // failure toast.
                makePaiban(bm,false);
                emitter.onNext(bm);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        binding.ivMain.setImageBitmap(bitmap);
                        // The photo was not made locally, so the layout image is loaded from its
                        // URL. hadPaiban is set without waiting for that load to finish.
                        if (!hadMake) {
                            Glide.with(PrepareViewActivity.this).load(result.getPrintLayoutImage()).into(binding.ivPaiban);
                            hadPaiban = true;

                        } else {
                            // The sheet was made locally: it is shown if makePaiban produced one,
                            // and otherwise the no-layout label appears.
                            if (bmPaiban != null) {
                                binding.ivPaiban.setImageBitmap(bmPaiban);
                                hadPaiban = true;
                                binding.tvNoPaiban.setVisibility(View.GONE);
                            } else {
                                hadPaiban = false;
                                binding.tvNoPaiban.setVisibility(View.VISIBLE);
                            }
                            // View.setForeground exists only from API 23, so older devices get no
                            // watermark.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                addWaterMark();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onMakeFail();
                    }
                });
    }

    @Override
    public void bindEvent() {
        binding.saveContainer.setOnClickListener(this);
        binding.buyVipContainer.setOnClickListener(this);

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the photo, either the multi-background or the single view depending
                // on saveAllBg; any other tab shows only the layout sheet.
                if (tab.getPosition() == 0) {
                    binding.containerPaiban.setVisibility(View.GONE);
                    if (saveAllBg) {
                        binding.containerMulti.setVisibility(View.VISIBLE);
                        binding.containerSimple.setVisibility(View.GONE);
                    } else {
                        binding.containerMulti.setVisibility(View.GONE);
                        binding.containerSimple.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.containerSimple.setVisibility(View.GONE);
                    binding.containerMulti.setVisibility(View.GONE);
                    binding.containerPaiban.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.save_container) {
            onSaveContainerClick();

        } else if (id == R.id.buy_vip_container) {
            onBuyVipClick();
        }
    }

    private void getData() {
        Intent intent = getIntent();
        path = intent.getStringExtra("makedFilePath");
        card = (Card) intent.getSerializableExtra("card");
        curColor = (ColorEntity) intent.getSerializableExtra("curColor");
        // Defaults to true, so a missing extra takes the local-layout path.
        hadMake = intent.getBooleanExtra("hadMake", true);
        result = (PKDataBean) intent.getSerializableExtra("result");
        hadSixBg = !hadMake;
    }

    private void initAllBgRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvAll.setLayoutManager(layoutManager);
        // mAll is still empty when it is handed to the adapter here.
        idBgAdapter = new IdBgAdapter(mContext, mAll, R.layout.item_bg_id);
        binding.rvAll.setAdapter(idBgAdapter);

    }

    IdBgAdapter idBgAdapter;


    private void addWaterMark() {
        List<String> list = new ArrayList<>();
        list.add("支付后不显示此文字");
        // One-line notice drawn over a transparent background, with 13 passed as WaterMarkBg's
        // size argument.
        WaterMarkBg waterMarkBg = new WaterMarkBg(this, list, Color.TRANSPARENT, 13);
        binding.ivMain.setForeground(waterMarkBg);
    }

    private void addWaterMarkPaiban() {
        List<String> list = new ArrayList<>();
        list.add("支付后不显示此文字");
        WaterMarkBg waterMarkBg = new WaterMarkBg(this, list, Color.TRANSPARENT, 13);
        binding.ivPaiban.setForeground(waterMarkBg);
    }

    /**
     * Scales the card size from mm to cm and derives the pixel ratio from the photo height. Example:
     * a 25 × 35 mm card and a photo 413 px tall give radio = 413 / 3.5 = 118 px per cm, card width
     * 2.5 and card height 3.5. All exceptions are caught and printed, so a failure leaves the previous
     * bmPaiban value in place.
     */
    private void makePaiban(Bitmap bitmap, boolean needSaveToGalary) {
        try {
            // A zero dimension would make the ratio divide by zero, so no sheet is built.
            if (card.getH() == 0 || card.getW() == 0) return;
            TypeSettingLogic logic = new TypeSettingLogic();
            logic.setCardBitmap(bitmap);
            logic.setRadio(bitmap.getHeight() / (card.getH() / 10f));
            logic.setWidthCard(card.getW() / 10f);
            logic.setHeightCard(card.getH() / 10f);
            bmPaiban = logic.get(2, 4);
            if (bmPaiban == null) {
                hadPaiban = false;
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                runOnUiThread(this::addWaterMarkPaiban);
            }
            // Only the save path writes the sheet, under a millisecond-timestamp name in the
            // public Pictures folder, and then hands it to the media scanner.
            if (needSaveToGalary) {
                String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, fileName);
                saveImageToGallery(PrepareViewActivity.this, FileUtils.saveBitmapFile(bmPaiban, file).getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a written file visible to gallery apps. Both branches return without waiting for the
     * scan to finish.
     */
    private static void saveImageToGallery(Context context, String filePath) {
        File file = new File(filePath);
        // Android 4.4 (API 19) 及以上，使用 MediaScannerConnection 扫描文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{file.getAbsolutePath()},
                    null,
                    (path, uri) -> {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    });
        } else {
            // Android 4.4 以下，使用传统的广播方式扫描文件
            String parentPath = file.getParent();
            File parentDir = new File(parentPath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
        }
    }


    private void onSaveContainerClick() {
        doSave();
    }

    /**
     * In all-backgrounds mode the whole save is delegated, so the single-photo loading dialog is
     * never shown.
     */
    protected void doSave() {
        if (saveAllBg) {
            downloadAllColor();
            return;
        }
        // downloadImage only adds to hadError, so it starts from zero for this save.
        hadError = 0;
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    if (path == null) {
                        return;
                    }
                    String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The public Pictures folder may not exist yet; it is created before the file
                    // is made and copied into.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileUtils.copyFile(path, file.getAbsolutePath());
                    saveImageToGallery(PrepareViewActivity.this, file.getAbsolutePath());
                    // A layout is saved only if one exists and layout saving is on. A local sheet
                    // is rebuilt from the saved photo and written to Pictures; a server sheet is
                    // downloaded into the base folder.
                    if (hadPaiban && makePaiban) {
                        if (hadMake) {
                            Bitmap bm = BitmapFactory.decodeFile(path);
                            makePaiban(bm, true);
                        } else {
                            try {
                                // downloadImage counts a failed download in hadError, which the
                                // subscriber checks; the outer catch covers the copy and the scan.
                                downloadImage(result.getPrintLayoutImage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The dialog is hidden before the toast, which reports failure when the
                        // layout download failed; the error consumer below hides it after the
                        // failure toast.
                        hideLoadingDialog();
                        if (hadError > 0) {
                            onMakeFail();
                        } else {
                            onSaveSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        onMakeFail();
                        hideLoadingDialog();

                    }
                });

    }

    /**
     * Downloads the photo, and the layout too when makePaiban is on, for every entry of mAll.
     * hadError is reset first because downloadImage only adds to it.
     */
    protected void downloadAllColor() {
        count = 6;
        hadError = 0;
        // With nothing to download, a failure toast is shown and no loading dialog is opened.
        if (mAll.isEmpty()) {
            Toast.makeText(this, "证件照获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                try {
                    // Entries are downloaded one after another on the io thread, because each
                    // downloadImage call blocks until its bitmap arrives.
                    for (PKDataBean pkDataBean : mAll) {
                        downloadImage(pkDataBean.getIdPhotoImage());
                        if (makePaiban) {
                            downloadImage(pkDataBean.getPrintLayoutImage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hadError++;
                    emitter.onError(e);
                }
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Throwable {
                        // downloadImage catches its own failures and only counts them, so hadError
                        // is what turns an emitted true into the failure toast.
                        if (hadError > 0 || !success) {
                            onMakeFail();
                        } else {
                            onSaveSuccess();
                        }
                        hideLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        hideLoadingDialog();
                        onMakeFail();
                    }
                });
    }

    int count = 1;
    int count_index_request = 0;
    int hadError = 0;

    private List<PKDataBean> mAll = new ArrayList<>();

    /**
     * Blocks on Glide's submit().get(), so it must only be called from the io-thread jobs. The
     * bitmap is saved under a timestamp name in the base folder and sent to the media scanner.
     * Fetch failures and files of 2 bytes or less add one to hadError instead of throwing.
     */
    private void downloadImage(String url) {
        try {
            Bitmap bitmap = Glide.with(this).asBitmap().load(url).submit().get();
            String fileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
            File dir = new File(VtbFileUtil.getBaseFilePath(mContext, "dearxy"));
            boolean hadDir = true;
            if (!dir.exists()) {
                hadDir = dir.mkdirs();
            }
            // If the folder cannot be created, the image is silently skipped and no error is
            // counted.
            if (hadDir) {
                File file = new File(dir, fileName);
                File saveFile = FileUtils.saveBitmapFile(bitmap, file);
                // A file that is missing or at most 2 bytes long counts as an error, but it is
                // still passed to the scanner.
                if (!saveFile.exists() || saveFile.length() <= 2) {
                    hadError++;
                }
                saveImageToGallery(PrepareViewActivity.this, saveFile.getAbsolutePath());
            }
        } catch (ExecutionException e) {
            hadError++;
            e.printStackTrace();
        } catch (InterruptedException e) {
            hadError++;
            e.printStackTrace();
        }
    }


    /**
     * Both result callbacks run on the main thread from the save subscribers and are protected, so
     * they can be overridden.
     */
    protected void onSaveSuccess() {
        Toast.makeText(this, "保存成功到相册", Toast.LENGTH_LONG).show();
    }

    protected void onMakeFail() {
        Toast.makeText(this, "证件照制作失败", Toast.LENGTH_LONG).show();
    }


    private void onBuyVipClick() {
        startActivity(new Intent(this, VipActivity.class));
    }

    @Override
    public void networkstateChange(boolean isConnected) {

    }

}
