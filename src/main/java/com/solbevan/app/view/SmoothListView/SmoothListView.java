/*
 * ListView with pull-to-refresh and load-more. A hidden TextView header at row 0 becomes visible
 * when a downward drag that began at the top exceeds 60 dp, which calls onRefresh; stopRefresh
 * hides it again. The view registers itself as its own scroll listener and passes events on to any
 * listener set from outside, calling onLoadMore whenever scrolling stops with the last row
 * visible.
 */
package com.solbevan.app.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、滑到底加载更多的 ListView。第 0 行是刷新提示（下拉时出现）。
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView refreshHeader;
    /**
     * 60 dp in pixels, e.g. 180 px at density 3; the drag from ACTION_DOWN to ACTION_UP must
     * exceed it.
     */
    private final int refreshDistance;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    /**
     * Blocks a second onRefresh until stopRefresh is called.
     */
    private boolean refreshing;
    /**
     * Y of the ACTION_DOWN, or -1 when the press began without row 0 in view, which rules out a
     * refresh for that gesture.
     */
    private float downY = -1;
    private SmoothListViewListener listener;
    private OnScrollListener scrollListener;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setVisibility(GONE);
        // Not selectable, so taps on it do nothing; as row 0 it makes getFirstVisiblePosition() 0
        // while the list is at its top.
        addHeaderView(refreshHeader, null, false);
        // super is called because the override below only stores outside listeners; this keeps the
        // view itself receiving scroll events.
        super.setOnScrollListener(this);
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setSmoothListViewListener(SmoothListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新结束，收起刷新提示
     */
    public void stopRefresh() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Outside listeners are kept and fed from onScroll and onScrollStateChanged instead of
        // replacing this view as the platform listener.
        scrollListener = listener;
        if (listener instanceof SmoothScrollListener) {
            ((SmoothScrollListener) listener).onHeaderAttached(refreshHeader);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Example at density 3: press at y 100 with row 0 visible, release at y 300; 200 >
                // 180, so the header shows and onRefresh fires. Releasing at y 250 gives 150 and
                // nothing happens.
                if (refreshEnable && !refreshing && downY >= 0 && event.getY() - downY > refreshDistance) {
                    refreshing = true;
                    refreshHeader.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                downY = -1;
                break;
        }
        // The event always reaches normal ListView handling, so the list still scrolls during the
        // drag.
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // getCount() includes the header row, so this is the last row of the list; it fires each
        // time scrolling stops there, and only setLoadMoreEnable(false) prevents repeat calls.
        if (scrollState == SCROLL_STATE_IDLE && loadMoreEnable && listener != null
                && getLastVisiblePosition() == getCount() - 1) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface SmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 滚动监听，另外告诉刷新提示的控件
     */
    public interface SmoothScrollListener extends OnScrollListener {
        void onHeaderAttached(View header);
    }
}
