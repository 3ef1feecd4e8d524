/*
 * A pull-to-refresh container that acts as its own PtrHandler and forwards the refresh to one
 * OnRefreshHandler. Pulling is allowed only when a handler has been set and the content is
 * scrolled to its top. When that check passes and the user releases, onRefreshBegin calls
 * refreshStart().
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solbevan.app.listener.OnRefreshHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新布局：内容在顶部时可下拉，松开后回调 OnRefreshHandler，加载完调用 refreshComplete()
 */
public class RefreshFrameLayout extends PtrClassicFrameLayout implements PtrHandler {

    /**
     * Starts as null, so pull-down stays disabled until setOnRefreshHandler is called.
     */
    private OnRefreshHandler onRefreshHandler;

    public RefreshFrameLayout(Context context) {
        super(context);
        init();
    }

    public RefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor runs this, so the layout always answers its own refresh callbacks.
     */
    private void init() {
        setPtrHandler(this);
        // 横向滑动（轮播图）时不触发下拉
        disableWhenHorizontalMove(true);
    }

    public void setOnRefreshHandler(OnRefreshHandler onRefreshHandler) {
        this.onRefreshHandler = onRefreshHandler;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A null handler returns false here, so onRefreshBegin below is only reached after a
        // handler has been set.
        return onRefreshHandler != null && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshHandler.refreshStart();
    }
}
