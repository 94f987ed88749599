/*
 * Base of the home tabs: inflates onSetLayoutId, binds the fragment's binding class (its first
 * type argument), then runs initView and bindEvent.
 */
package com.brarefen.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter> extends Fragment {
    protected VB binding;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set on attach, so skipAct only works from attach onward.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(onSetLayoutId(), container, false);
        // Walks the class hierarchy for the VB argument. It throws IllegalStateException when the
        // fragment names no ViewBinding class, so the view is never created.
        binding = BindingInflater.bind(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists and binding is set, so initView and then bindEvent can use the
        // binding's views. bindEvent comes second, so listeners are attached to views initView has
        // already prepared.
        initView();
        bindEvent();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    public void skipAct(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void skipAct(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        // The bundle's entries go into the intent as extras, so the started screen reads them from
        // getIntent().
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
