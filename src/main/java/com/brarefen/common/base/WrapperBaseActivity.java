/*
 * A screen with a title bar above its layout: a back arrow that finishes the screen, the title,
 * and on the right an optional text and an optional image with its word, hidden until shown.
 */
package com.brarefen.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarefen.common.R;

/**
 * Overrides setContentLayout, so setDataBindingLayout puts the bar in place before initView runs.
 * The title setters are therefore usable from initView on.
 */
public abstract class WrapperBaseActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseActivity<VB, P> {
    private View toolBar;

    @Override
    protected void setContentLayout(View content) {
        // The bar keeps its own height, while the content gets height 0 with weight 1 and so fills
        // whatever space remains below it.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated with root as parent only to get layout params, then added by hand as the first
        // child.
        toolBar = getLayoutInflater().inflate(R.layout.layout_title_bar, root, false);
        root.addView(toolBar);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        getImageViewLeft().setOnClickListener(v -> finish());
    }

    protected void initToolBar(String title) {
        getTopicTitle().setText(title);
    }

    /**
     * Every getter looks up toolBar, which is null until setDataBindingLayout has run, so calling
     * one earlier throws NullPointerException.
     */
    protected TextView getTopicTitle() {
        return toolBar.findViewById(R.id.tv_title);
    }

    protected ImageView getImageViewLeft() {
        return toolBar.findViewById(R.id.iv_title_left);
    }

    protected void setToolBarBg(Drawable background) {
        toolBar.setBackground(background);
    }

    protected void showRightTitle(String text) {
        getRightTitle().setText(text);
        getRightTitle().setVisibility(View.VISIBLE);
    }

    protected TextView getRightTitle() {
        return toolBar.findViewById(R.id.tv_title_right);
    }

    /**
     * The activity is the listener, so taps arrive in onClickCallback, where the view's id tells
     * them apart from other clicks.
     */
    protected void setRightTitleOnClickListener() {
        getRightTitle().setOnClickListener(this);
    }

    protected ImageView getRightImageRight() {
        return toolBar.findViewById(R.id.iv_title_right);
    }

    /**
     * Makes the image and its word visible together; there is no matching call to hide them again.
     */
    protected void showRightImage() {
        getRightImageRight().setVisibility(View.VISIBLE);
        toolBar.findViewById(R.id.tv_title_right_word).setVisibility(View.VISIBLE);
    }

    protected void setRightImageOnClickListener() {
        getRightImageRight().setOnClickListener(this);
    }
}
