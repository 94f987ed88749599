/*
 * The fixed lists the screens show: ID-photo sizes, backgrounds, dresses and beauty options, the
 * cartoon and style templates, the cut-out background colours and the photo-to-video templates.
 */
package com.jalnorex.bitmap.common;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.ColorBgEntity;
import com.jalnorex.bitmap.entitys.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class CardDataProvider {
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
