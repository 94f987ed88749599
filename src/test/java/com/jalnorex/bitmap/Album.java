/*
 * Picks, in the album stand-in, the first photo of the album a screen has just opened.
 */
package com.jalnorex.bitmap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.robolectric.Robolectric;

public class Album {
    public static void pickFirst(Activity from) {
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((GridView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
