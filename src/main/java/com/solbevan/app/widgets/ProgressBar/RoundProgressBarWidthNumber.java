/*
 * Replaces the ProgressBar's own drawing with a grey ring, a coloured arc for the progress share
 * starting at twelve o'clock, and the whole-number percentage centred inside.
 */
package com.solbevan.app.widgets.ProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.solbevan.app.R;
import com.solbevan.app.util.DisplayUtil;

/**
 * 圆形进度条，中间显示百分比（0~getMax()）
 */
public class RoundProgressBarWidthNumber extends android.widget.ProgressBar {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // 水平样式才是确定进度，setProgress 才生效
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = DisplayUtil.dip2px(getContext(), 4);
        // Subtracting the stroke keeps the ring inside the view: with a 12px stroke, a 100px view
        // gets radius 44, and the stroke's outer edge reaches 50.
        float radius = (Math.min(getWidth(), getHeight()) - stroke) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is the progress share of 360 degrees, drawn clockwise from -90: progress 25 of
        // 100 gives 90 degrees.
        canvas.drawArc(rectF, -90, 360f * getProgress() / getMax(), false, paint);

        // Integer arithmetic truncates, so progress 2 of 3 shows 66%.
        String text = getProgress() * 100 / getMax() + "%";
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.dip2px(getContext(), 16));
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting by half of ascent plus descent centres the text's glyph box vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
