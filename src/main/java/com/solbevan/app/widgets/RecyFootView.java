/*
 * A fixed end-of-list footer for a RecyclerView: a full-width, centered, grey, small TextView that
 * always shows the no-more text.
 */
package com.solbevan.app.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevan.app.util.DisplayUtil;

/**
 * 列表底部：没有更多了
 */
@SuppressLint("AppCompatCustomView")
public class RecyFootView extends TextView {

    public RecyFootView(Context context) {
        super(context);
        // RecyclerView.LayoutParams let the view be returned directly as a list item, filling the
        // row width and only as tall as its text.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 12 dp padding is converted to pixels, while setTextSize(12) below is taken in sp by
        // the single-argument overload.
        int padding = DisplayUtil.dip2px(context, 12);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(12);
        setText("没有更多了");
    }
}
