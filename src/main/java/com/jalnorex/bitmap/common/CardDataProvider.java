/*
 * The fixed lists the screens show: ID-photo sizes, backgrounds, dresses and beauty options, the
 * cartoon and style templates, the cut-out background colours and the photo-to-video templates.
 */
package com.jalnorex.bitmap.common;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.BeautyEntity;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.entitys.ClothesEntity;
import com.jalnorex.bitmap.entitys.ColorEntity;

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
}
