/*
 * Gives every list item the same offset on all four sides; since neighbours each add their own,
 * two rows end up 2 × space apart, e.g. 20 px for space 10, while the list edges get only space.
 */
package com.solbevan.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表每一行四周留 space 像素的间距
 */
public class CouponItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public CouponItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
