/*
 * A divider decoration for vertical lists. It reserves the drawable's intrinsic height below each
 * item and paints the drawable there. The painted strip spans the list's width inside its
 * horizontal padding.
 */
package com.solbevan.app.widgets.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分割线，用一个 drawable（高度取其 intrinsic height）画在每一项下方
 */
public class RecyDecoration extends RecyclerView.ItemDecoration {

    private int drawableRes;
    /**
     * Loaded on first use from the first RecyclerView's context and then reused for every later
     * call.
     */
    private Drawable divider;

    public RecyDecoration(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    private Drawable getDivider(RecyclerView parent) {
        if (divider == null) {
            divider = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the drawable's intrinsic height decides the gap; items
        // get no side or top inset.
        outRect.set(0, 0, 0, getDivider(parent).getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = getDivider(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so dividers are drawn just for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts below the child's bottom margin, so the divider fills the gap reserved by
            // getItemOffsets rather than overlapping the margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            drawable.setBounds(left, top, right, top + drawable.getIntrinsicHeight());
            drawable.draw(c);
        }
    }
}
