/*
 * The fixed lists the screens show: ID-photo sizes, backgrounds, dresses and beauty options, the
 * cartoon and style templates, the cut-out background colours and the photo-to-video templates.
 */
package com.jalnorex.bitmap.common;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.entitys.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class CardDataProvider {
    /** Photo-to-video templates; the key names the motion the back end gives the photo. */
    public static List<ImageEntity> getBianHuoData() {
        List<ImageEntity> list = new ArrayList<>();
        list.add(new ImageEntity(R.drawable.bianhuo_zoom, "推近", "zoom"));
        list.add(new ImageEntity(R.drawable.bianhuo_pan, "平移", "pan"));
        list.add(new ImageEntity(R.drawable.bianhuo_pulse, "闪动", "pulse"));
        return list;
    }
}
