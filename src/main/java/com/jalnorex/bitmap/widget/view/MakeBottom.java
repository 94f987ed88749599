/*
 * The make screen's bottom panel (make_bottom): three tabs — background colours, dresses with man
 * and woman lists, and beauty, whose entries open the two sliders (smoothing, whitening). Choices
 * go to the Callback; a colour is marked once the callback accepts it.
 */
package com.jalnorex.bitmap.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.databinding.MakeBottomBinding;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.entitys.ColorEntity;
import com.jalnorex.bitmap.entitys.MyFilter;
import com.jalnorex.bitmap.ui.adapter.BeautyAdapter;
import com.jalnorex.bitmap.ui.adapter.ColorBgAdapter;
import com.jalnorex.bitmap.ui.adapter.FzAdapter;

import java.util.ArrayList;

/**
 * Every list and listener is built once in the constructor. setEvent may come later: each handler
 * checks callback for null, so taps before it only move the dress mark or switch panels.
 */
public class MakeBottom extends LinearLayout {
    public interface Callback {
        void onStickerCheck(String type, int pos);

        /**
         * The answer decides whether the colour list moves its mark, and false keeps the earlier
         * choice marked. This panel always passes 0 as type.
         */
        boolean onBgColorConfirm(ColorEntity c, int type);

        void onFilterConfirm(MyFilter curFilter);

        void onFuzFunClick();

        void onGuangXiaoProgress(float progressX, float progressY);

        void onSizeConfirm(Card card);

        void onProgressChange(int mopiProgress, int meiBaiProgress);

        void onStickerCheck(String path);

        void onStickerClear();
    }

    private final MakeBottomBinding binding;
    private Callback callback;

    public MakeBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this panel and stack
        // vertically, because the orientation is set just before.
        binding = MakeBottomBinding.inflate(LayoutInflater.from(context), this, true);

        ColorBgAdapter colorAdapter = new ColorBgAdapter(context, CardDataProvider.getColorData(), R.layout.item_id_color);
        // The mark moves only when a callback is set and accepts the colour. Otherwise it stays
        // where it was, so the marked colour always matches what the callback last accepted.
        colorAdapter.setOnItemClickLitener((view, position, color) -> {
            if (callback != null && callback.onBgColorConfirm(color, 0)) {
                colorAdapter.setCurIndex(position);
                colorAdapter.notifyDataSetChanged();
            }
        });
        setList(binding.rvBgColor, colorAdapter);

        // The list starts with the man dresses, passed as a new ArrayList copy of the provider's
        // list.
        FzAdapter fzAdapter = new FzAdapter(context, new ArrayList<>(CardDataProvider.getManClothes()), R.layout.item_fz);
        fzAdapter.setOnItemClickLitener((view, position, clothes) -> {
            // Unlike the colours, the dress is marked before the callback and whether or not one
            // is set. The position is within whichever list, man or woman, is shown now.
            fzAdapter.setCur(position);
            fzAdapter.notifyDataSetChanged();
            if (callback != null) {
                callback.onStickerCheck(clothes.getKey(), position);
            }
        });
        setList(binding.rvFuZhuang, fzAdapter);
        binding.tvFzMan.setOnClickListener(v -> showClothes(fzAdapter, true));
        binding.tvFzWoman.setOnClickListener(v -> showClothes(fzAdapter, false));

        BeautyAdapter beautyAdapter = new BeautyAdapter(context, CardDataProvider.getBeautyData(), R.layout.item_beauty);
        // Any beauty entry opens the same slider panel, titled with the entry's name; both sliders
        // live there, so the entry picks no slider.
        beautyAdapter.setOnItemClickLitener((view, position, beauty) -> {
            binding.ivMeiyanTTitle.setText(beauty.getName());
            show(binding.llContainerMeiyanT);
        });
        setList(binding.rvMeiyan, beautyAdapter);
        binding.ivMeiyanTBack.setOnClickListener(v -> show(binding.llContainerMeiyan));

        // One listener serves both sliders. While dragging, both number labels are refreshed from
        // the bars. Only on release does the callback get both values, e.g. smoothing dragged to
        // 40 with whitening at 10 reports (40, 10) once.
        SeekBar.OnSeekBarChangeListener slider = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvMeiyanTAddMopi.setText(String.valueOf(binding.seekbarMopi.getProgress()));
                binding.tvMeiyanTAdd.setText(String.valueOf(binding.seekbarMeibai.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callback != null) {
                    callback.onProgressChange(binding.seekbarMopi.getProgress(), binding.seekbarMeibai.getProgress());
                }
            }
        };
        binding.seekbarMopi.setOnSeekBarChangeListener(slider);
        binding.seekbarMeibai.setOnSeekBarChangeListener(slider);

        // Each tab shows its own panel through show, which also hides the slider panel.
        binding.llBg.setOnClickListener(v -> show(binding.llContainerBg));
        binding.llHuanzhuang.setOnClickListener(v -> show(binding.llContainerHuanzhuang));
        binding.llMeiyan.setOnClickListener(v -> show(binding.llContainerMeiyan));
    }

    public void setEvent(Callback callback) {
        this.callback = callback;
    }

    private void setList(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    private void showClothes(FzAdapter adapter, boolean man) {
        // The mark is cleared first because a position from one list would mark a different dress
        // in the other. Then the chosen list is loaded and the two gender labels are recoloured.
        adapter.setCur(-1);
        adapter.addAllAndClear(man ? CardDataProvider.getManClothes() : CardDataProvider.getWomanClothes());
        tint(binding.tvFzMan, man);
        tint(binding.tvFzWoman, !man);
    }

    /**
     * Shows one panel and marks its tab.
     */
    private void show(View panel) {
        // Exactly one of the four panels stays visible, and the others are GONE so they take no
        // space.
        View[] panels = {binding.llContainerBg, binding.llContainerHuanzhuang, binding.llContainerMeiyan, binding.llContainerMeiyanT};
        for (View p : panels) {
            p.setVisibility(p == panel ? VISIBLE : GONE);
        }
        tint(binding.tvBg, panel == binding.llContainerBg);
        tint(binding.tvHuanzhuang, panel == binding.llContainerHuanzhuang);
        // The slider panel belongs to the beauty tab, so that tab stays marked while the sliders
        // are open.
        tint(binding.tvMeiyan, panel == binding.llContainerMeiyan || panel == binding.llContainerMeiyanT);
    }

    private void tint(TextView text, boolean on) {
        text.setTextColor(ContextCompat.getColor(getContext(), on ? R.color.colorBlue007 : R.color.colorBlack333));
    }
}
