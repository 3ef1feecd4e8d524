/*
 * Builds the gap from LinearLayout's divider support: at measure time a GradientDrawable sized
 * dividerWidth by dividerHeight is set as the divider, shown only between children.
 */
package com.solbevan.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children are kept apart by an empty gap: dividerHeight pixels when vertical,
 * dividerWidth pixels when horizontal.
 */
public class OrientedLinearLayout extends LinearLayout {

    protected int dividerWidth;
    protected int dividerHeight;
    private int shownWidth = -1;
    private int shownHeight = -1;

    public OrientedLinearLayout(Context context) {
        super(context);
    }

    public OrientedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // shownWidth and shownHeight record what was last installed, so a new drawable is made
        // only after dividerWidth or dividerHeight changes. A change takes effect at the next
        // measure pass.
        if (shownWidth != dividerWidth || shownHeight != dividerHeight) {
            shownWidth = dividerWidth;
            shownHeight = dividerHeight;
            GradientDrawable gap = new GradientDrawable();
            gap.setSize(dividerWidth, dividerHeight);
            setDividerDrawable(gap);
            setShowDividers(dividerWidth > 0 || dividerHeight > 0 ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
