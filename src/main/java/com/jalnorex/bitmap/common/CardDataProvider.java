/*
 * The fixed lists the screens show: ID-photo sizes, backgrounds, dresses and beauty options, the
 * cartoon and style templates, the cut-out background colours and the photo-to-video templates.
 */
package com.jalnorex.bitmap.common;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.BeautyEntity;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.entitys.ClothesEntity;
import com.jalnorex.bitmap.entitys.ColorBgEntity;
import com.jalnorex.bitmap.entitys.ColorEntity;
import com.jalnorex.bitmap.entitys.ImageEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardDataProvider {
    /**
     * Common ID-photo sizes: name, mm, and px at 300 dpi (mm / 25.4 * 300); a size known only in
     * pixels has 0 mm.
     */
    public static List<Card> getListHomeSpec() {
        return Arrays.asList(
                new Card("一寸", 25, 35, 295, 413),
                new Card("小一寸", 22, 32, 260, 378),
                new Card("大一寸", 33, 48, 390, 567),
                new Card("二寸", 35, 49, 413, 579),
                new Card("小二寸", 35, 45, 413, 531),
                new Card("身份证", 26, 32, 307, 378),
                new Card("计算机等级考试", 0, 0, 144, 192));
    }

    /**
     * The background colours of the make screen; index 2 is the white one, which gets the dark
     * check mark.
     */
    public static List<ColorEntity> getColorData() {
        return Arrays.asList(
                new ColorEntity("#438EDB", R.color.id_bg_blue),
                new ColorEntity("#D9001B", R.color.id_bg_red),
                new ColorEntity("#FFFFFF", R.color.colorWhiteFFF),
                new ColorEntity("#9E9E9E", R.color.id_bg_gray));
    }

    public static List<ClothesEntity> getManClothes() {
        return Arrays.asList(
                new ClothesEntity("", R.mipmap.fz_man_1, "黑西装", "man_black_suit"),
                new ClothesEntity("", R.mipmap.fz_man_2, "蓝西装", "man_blue_suit"));
    }

    public static List<ClothesEntity> getWomanClothes() {
        return Arrays.asList(
                new ClothesEntity("", R.mipmap.fz_woman_1, "黑西装", "woman_black_suit"),
                new ClothesEntity("", R.mipmap.fz_woman_2, "白衬衫", "woman_white_shirt"));
    }

    public static List<BeautyEntity> getBeautyData() {
        return Arrays.asList(
                new BeautyEntity("磨皮", R.mipmap.beauty_mopi),
                new BeautyEntity("美白", R.mipmap.beauty_meibai));
    }

    /**
     * The cartoon templates; the key goes to the back end after VUrl.getKaTong().
     */
    public static List<ImageEntity> getKaTongData() {
        List<ImageEntity> list = new ArrayList<>();
        list.add(new ImageEntity(R.drawable.katong_1, "日漫", "riman"));
        list.add(new ImageEntity(R.drawable.katong_2, "3D", "3d"));
        list.add(new ImageEntity(R.drawable.katong_3, "手绘", "shouhui"));
        return list;
    }

    /**
     * The styles; the picture itself is sent as the style image.
     */
    public static List<ImageEntity> getFengGeData() {
        List<ImageEntity> list = new ArrayList<>();
        list.add(new ImageEntity(R.drawable.fengge_1, "油画", "youhua"));
        list.add(new ImageEntity(R.drawable.fengge_2, "水彩", "shuicai"));
        list.add(new ImageEntity(R.drawable.fengge_3, "素描", "sumiao"));
        return list;
    }

    /**
     * The cut-out's background colours.
     */
    public static List<ColorBgEntity> getColorBgData() {
        List<ColorBgEntity> list = new ArrayList<>();
        list.add(new ColorBgEntity(R.color.colorWhiteFFF));
        list.add(new ColorBgEntity(R.color.black));
        list.add(new ColorBgEntity(R.color.colorBlue007));
        list.add(new ColorBgEntity(R.color.colorGreenB8F));
        list.add(new ColorBgEntity(R.color.purple_500));
        return list;
    }

    /** Photo-to-video templates; the key names the motion the back end gives the photo. */
    public static List<ImageEntity> getBianHuoData() {
        List<ImageEntity> list = new ArrayList<>();
        list.add(new ImageEntity(R.drawable.bianhuo_zoom, "推近", "zoom"));
        list.add(new ImageEntity(R.drawable.bianhuo_pan, "平移", "pan"));
        list.add(new ImageEntity(R.drawable.bianhuo_pulse, "闪动", "pulse"));
        return list;
    }
}
