/*
 * Pages of the main screen's ViewPager2, one per fragment in the given order.
 */
package com.jalnorex.bitmap.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainPager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    /**
     * The context must be a FragmentActivity or the cast throws. The list is kept as given, so its
     * order is the page order and its size the page count.
     */
    public MainPager2Adapter(Context context, List<Fragment> fragments) {
        super((FragmentActivity) context);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own instance for the position; FragmentStateAdapter asks for one
        // only when it has no fragment for that page yet.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
