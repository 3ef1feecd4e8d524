/*
 * Draws five star outlines in equal cells and fills them up to the current rating, clipping the
 * fill of the last star to its fractional part. Touches are handled only while a rating listener
 * is set. onMeasure asks for 20dp of content height by default and five times the granted content
 * height as width.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solbevan.app.R;

/**
 * 五星评分条。setStar 可显示小数星（如 4.5）；设置了 OnRatingChangeListener 后可点击/滑动打分（1-5 整星）
 */
public class OrderRatingBar extends View {
    private static final int STAR_COUNT = 5;

    private float star;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }

    public OrderRatingBar(Context context) {
        super(context);
    }

    public OrderRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Values are clamped to 0..5, so 7 draws five full stars and -1 draws none.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (20 * getResources().getDisplayMetrics().density);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Width follows from the height actually granted: a 60px content height with no padding
        // asks for 300px.
        int size = height - getPaddingTop() - getPaddingBottom();
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            // Without a listener the bar is display-only, and touches go to the default View
            // handling.
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Rounding up maps each cell to its star number: with 100px cells, x = 250 gives 2.5,
            // which becomes 3. Any x at or before the first cell's start clamps to 1.
            int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            count = Math.max(1, Math.min(STAR_COUNT, count));
            // The listener fires only when the rating really changes, so a drag within one cell
            // reports once.
            if (star != count) {
                setStar(count);
                onRatingChangeListener.onRatingChange(count);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Stars are squares sized to the smaller of the cell width and the content height, centred
        // in their cell both ways.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        int fillColor = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            buildStar(left + size / 2, top + size / 2, size / 2);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(starPath, paint);
            // Fill fraction for star i: with a rating of 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // 小数部分按宽度裁剪出部分填充的星
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(fillColor);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points, 36 degrees apart, alternate between the outer radius and an inner radius of
        // 0.4 times it, starting straight up at -90 degrees, which traces a five-pointed star.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
