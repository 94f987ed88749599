/*
 * Minimal fragment that inflates fra_main_two and does no setup in initView. It forwards every
 * click from the binding to onClickCallback, which dispatches on the view id. newInstance only
 * wraps the no-argument constructor.
 */
package com.jalnorex.bitmap.ui.mime.main.fra;

import android.view.View;

import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.jalnorex.bitmap.R;
import com.jalnorex.bitmap.databinding.FraMainTwoBinding;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding,BasePresenter>{

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }
    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_night://夜间模式
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }


}
