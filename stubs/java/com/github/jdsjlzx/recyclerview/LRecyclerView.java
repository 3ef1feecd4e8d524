// Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served by Maven Central): a
// RecyclerView that reports scrolling to its LScrollListener (direction, reaching the bottom) and
// asks it to refresh when pulled down at the top or when setRefreshing(true) is called. Only the
// members the older screens use.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LRecyclerView extends RecyclerView {
    private LScrollListener listener;
    private boolean refreshing;
    private float downY = -1;

    public interface LScrollListener {
        void onRefresh();

        void onScrollUp();

        void onScrollDown();

        void onBottom();

        void onScrolled(int distanceX, int distanceY);
    }

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLScrollListener(LScrollListener listener) {
        this.listener = listener;
    }

    /**
     * The refresh header's look; this stand-in has none.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing && listener != null) {
            this.refreshing = true;
            listener.onRefresh();
        }
        this.refreshing = refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No refresh header is drawn, and the pull is only measured from the finger; the
                // real list shows a header that follows the pull.
                downY = canScrollVertically(-1) ? -1 : event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && event.getY() - downY > getHeight() / 5f) {
                    setRefreshing(true);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (listener == null) {
            return;
        }
        if (dy > 0) {
            listener.onScrollDown();
        } else if (dy < 0) {
            listener.onScrollUp();
        }
        listener.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1)) {
            listener.onBottom();
        }
    }
}
