/*
 * RecyclerView that forces over-scroll effects off, uses 1-pixel scroll bars on API 16 and above,
 * and reports how far the first item has scrolled out of view.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CRecyclerView extends RecyclerView {

    public CRecyclerView(Context context) {
        this(context, null);
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setScrollBarSize(1);
        }
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Any requested mode is replaced by OVER_SCROLL_NEVER.
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    int dy;
    int top;
    private int itemHeight;

    /**
     * Needs a LinearLayoutManager and a String tag on item 0. dy is recomputed only while item 0
     * is first visible, as itemHeight*0 - top; a "headerAddBanner" view with top -150 gives 150.
     * Beyond item 0 the last value is returned.
     */
    public int getScrollDistance() {
        int position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (position == 0) {
            View firstVisiableChildView = getLayoutManager().findViewByPosition(position);
            String tag = (String) firstVisiableChildView.getTag();
            if ("headerAddBanner".equals(tag)) {
                itemHeight = firstVisiableChildView.getHeight();
                top = firstVisiableChildView.getTop();
            }
            dy = itemHeight * position - top;
        }
        return dy;
    }

}
