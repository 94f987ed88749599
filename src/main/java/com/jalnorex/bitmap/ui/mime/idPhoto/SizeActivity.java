/*
 * Shows the ID-photo size specs from CardDataProvider.getListHomeSpec in a vertical list. Tapping
 * a row puts that Card into a Bundle under "cardSize" and opens SizeExplainActivity, which reads
 * the same key.
 */
package com.jalnorex.bitmap.ui.mime.idPhoto;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.common.CardDataProvider;
import com.jalnorex.bitmap.databinding.ActivitySizeBinding;
import com.jalnorex.bitmap.entitys.Card;
import com.jalnorex.bitmap.ui.adapter.CardSizeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SizeActivity extends WrapperBaseActivity<ActivitySizeBinding, BasePresenter> {

    /**
     * A copy of the provider's specs; click positions index into this list, so it must match the
     * adapter's order.
     */
    private List<Card> menuList;
    private CardSizeAdapter sizeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_size);
    }

    @Override
    public void initView() {
        //初始化toolbar
        initToolBar("证件照");

        //设置toolbar相关样式
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        menuList = new ArrayList<>();
        menuList.addAll(CardDataProvider.getListHomeSpec());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(layoutManager);

        sizeAdapter = new CardSizeAdapter(mContext, menuList, R.layout.item_crad_size);
        binding.recycler.setAdapter(sizeAdapter);
    }

    @Override
    public void bindEvent() {
        sizeAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object o) {

                Bundle bundle = new Bundle();
                // The key "cardSize" must match the one SizeExplainActivity reads, or it receives
                // no card.
                bundle.putSerializable("cardSize", menuList.get(position));
                skipAct(SizeExplainActivity.class, bundle);
            }
        });
    }

    /**
     * Empty because no view here registers this activity as its click listener; rows use the
     * adapter callback instead.
     */
    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void networkstateChange(boolean isNetActive) {

    }
}
