/*
 * An ImageView whose height is measured with the same spec as its width, so an exact width also
 * yields a square view.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度等于宽度的 ImageView（订单列表缩略图）
 */
public class SquareImageVew extends ImageView {
    public SquareImageVew(Context context) {
        super(context);
    }

    public SquareImageVew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice ignores the parent's height constraint entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
