/*
 * An item spacing decoration that leaves space pixels below every item and fills that strip with a
 * solid color. In a grid it also splits left between the two sides of each cell and widens the
 * strip to cover them. Otherwise the strip starts left pixels in from the list's padding.
 */
package com.solbevan.app.widgets.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间隔：每项下方留 space 高的间隔并填上 color；
 * 竖直列表里这条线从左边缩进 left，网格里 left 是列之间的间隔
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int space;
    private Paint paint = new Paint();

    public SpacesItemDecoration(int left, int space, int color) {
        this.left = left;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Half on each side of every cell gives a full left between neighboring columns. For
            // example, left = 20 gives 10 + 10 = 20.
            outRect.left = left / 2;
            outRect.right = left / 2;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // In a grid the strip reaches into both half-gaps. In a list it is indented by left
            // from the padded start and runs to the padded end.
            int start = grid ? child.getLeft() - left / 2 : parent.getPaddingLeft() + left;
            int end = grid ? child.getRight() + left / 2 : parent.getWidth() - parent.getPaddingRight();
            // Drawn from each child's bottom edge, so it fills exactly the bottom offset reserved
            // above.
            c.drawRect(start, child.getBottom(), end, child.getBottom() + space, paint);
        }
    }
}
