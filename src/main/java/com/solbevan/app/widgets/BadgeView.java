/*
 * Red rounded count badge that attaches itself to a target view. setTargetView places it in one
 * FrameLayout with the target, setBadgeCount updates the text and visibility, and setBadgeMargin
 * shifts it in dp from the target's top-right corner. The badge starts hidden until a positive
 * count arrives.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solbevan.app.util.DisplayUtil;

/**
 * 显示在目标 View 右上角的数字角标，数量为 0 时隐藏
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        // The badge starts with FrameLayout parameters because setBadgeMargin casts to them.
        // Top-right gravity places it over the target's corner once both share a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(getContext(), 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(DisplayUtil.dip2px(getContext(), 16));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtil.dip2px(getContext(), 8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(View.GONE);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Text is set even for zero or negative counts, but the badge is then GONE, so it takes no
        // space.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 单位 dp
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(getContext(), leftDipMargin);
        params.topMargin = DisplayUtil.dip2px(getContext(), topDipMargin);
        params.rightMargin = DisplayUtil.dip2px(getContext(), rightDipMargin);
        params.bottomMargin = DisplayUtil.dip2px(getContext(), bottomDipMargin);
        setLayoutParams(params);
    }

    /**
     * 把目标 View 和角标放进同一个 FrameLayout，替换目标在父布局中的位置
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge be moved to a new target, or removed by passing null.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        // An existing FrameLayout parent already stacks its children, so the badge is just added
        // on top of the target.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            // Otherwise the target is swapped for a new FrameLayout at the same child index. The
            // container takes over the target's layout parameters, so the parent positions it as
            // it did the target, and the target becomes wrap-content inside it. A target without a
            // parent gets no badge.
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
    }
}
