/*
 * A vertical wheel that draws its data as text rows and selects one by drag, fling or tap. All
 * positions are kept in scrollOffset, where item i is centered at i * itemHeight. Touch input
 * moves that offset directly. On release a Scroller animates it to a whole-item offset, and
 * computeScroll advances the animation each frame. When the animation ends, the offset is snapped
 * to a row and onWheelSelected fires only if the row changed. Scroll state changes are reported
 * through changeState, which notifies only on real transitions.
 */
package com.solbevan.app.widgets.WheelPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或点击选择一项，停下后对齐到最近一项并回调 onWheelSelected
 */
public class WheelPicker extends View implements IDebug {

    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    /**
     * Rows shown at once; it sets the measured height and how many rows onDraw paints around the
     * center.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;

    private List data = new ArrayList();
    /**
     * Updated only when a scroll settles or through the setters; dragging alone does not change
     * it.
     */
    private int selectedItemPosition;
    private int itemTextColor = Color.parseColor("#888888");
    private int selectedItemTextColor = Color.BLACK;
    /**
     * Derived from the text size in setItemTextSize, never set directly.
     */
    private int itemHeight;
    // 滚动距离：第 i 项位于中间时为 i * itemHeight
    private int scrollOffset;
    private int state = SCROLL_STATE_IDLE;
    private float lastY;
    private float downY;
    private boolean debug;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private final int touchSlop;

    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setItemTextSize(16);
    }

    public void setData(List data) {
        // A null list becomes empty, so later size() and get() calls need no null checks.
        this.data = data == null ? new ArrayList() : data;
        scroller.forceFinished(true);
        // Pulls the selection back inside the new list. For example, a selection of 7 against 3
        // items becomes 2, and against an empty list becomes 0.
        if (selectedItemPosition > this.data.size() - 1) {
            selectedItemPosition = Math.max(0, this.data.size() - 1);
        }
        scrollOffset = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        // Clamps into range. On empty data min gives -1 and max raises it to 0. This setter does
        // not notify the listener.
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = selectedItemPosition * itemHeight;
        invalidate();
    }

    /**
     * @param size 字号（sp）
     */
    public void setItemTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        // For example, 16 sp at a density of 2 gives 32 px text and an itemHeight of (int) 76.8 =
        // 76 px.
        itemHeight = (int) (paint.getTextSize() * 2.4f);
        // Recomputed because the pixel offset of the selected row depends on the new itemHeight.
        scrollOffset = selectedItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // Width is the widest item's text, so it is recomputed with the data on every measure.
        for (Object o : data) {
            width = Math.max(width, (int) paint.measureText(String.valueOf(o)));
        }
        width += getPaddingLeft() + getPaddingRight();
        // With itemHeight 76 and no padding this asks for 380 px, five rows.
        int height = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        // The row nearest the center, rounded. For example, offset 114 with itemHeight 76 gives
        // 1.5, which rounds to 2.
        int current = Math.round((float) scrollOffset / itemHeight);
        paint.setColor(itemTextColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // Shifts the baseline so each text is vertically centered on its row's y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // Draws one extra row beyond each visible edge so partly scrolled rows at the top and
        // bottom are still painted.
        for (int i = current - VISIBLE_ITEM_COUNT / 2 - 1; i <= current + VISIBLE_ITEM_COUNT / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            // Row i sits i rows below the center, minus the scrolled distance. When scrollOffset
            // == i * itemHeight, y lands exactly at the center.
            float y = centerY + i * itemHeight - scrollOffset;
            paint.setColor(i == current ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // With no data the wheel ignores touches, so the parent gets them.
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the vertical gesture away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch stops any running settle animation at its current offset.
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag mode starts only after the finger moves past the touch slop. A shorter
                // touch is treated as a tap on release.
                if (state != SCROLL_STATE_DRAGGING && Math.abs(event.getY() - downY) > touchSlop) {
                    changeState(SCROLL_STATE_DRAGGING);
                }
                if (state == SCROLL_STATE_DRAGGING) {
                    // Moving the finger up makes lastY - y positive and scrolls toward later
                    // items. clamp keeps the offset within the first and last rows.
                    scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
                    if (listener != null) {
                        listener.onWheelScrolled(scrollOffset);
                    }
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (state == SCROLL_STATE_DRAGGING) {
                    tracker.computeCurrentVelocity(1000);
                    // 按松手速度惯性多滚一段，再对齐到最近一项
                    target = Math.round((scrollOffset - tracker.getYVelocity() * 0.2f) / itemHeight);
                } else {
                    // 点击：选中被点的那一项
                    target = Math.round((float) scrollOffset / itemHeight) + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                tracker.recycle();
                // The tracker is released after every gesture and obtained again on the next
                // touch.
                tracker = null;
                // Clamped so a long fling or a tap on an empty row stops at the first or last
                // item.
                int to = clamp(target * itemHeight);
                changeState(SCROLL_STATE_SCROLLING);
                scroller.startScroll(0, scrollOffset, 0, to - scrollOffset, 300);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns early unless a settle animation was started, so idle or dragging frames do not
        // move the offset.
        if (state != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            if (listener != null) {
                listener.onWheelScrolled(scrollOffset);
            }
            // Requests another frame, which calls computeScroll again until the Scroller finishes.
            postInvalidate();
        } else {
            int position = Math.round((float) scrollOffset / itemHeight);
            // Rounds the final offset to a row so the selection lines up exactly with the center.
            scrollOffset = position * itemHeight;
            changeState(SCROLL_STATE_IDLE);
            // The listener hears only real changes; settling back onto the same row reports
            // nothing.
            if (position != selectedItemPosition) {
                selectedItemPosition = position;
                if (debug) {
                    Log.i("WheelPicker", "selected " + position + ": " + data.get(position));
                }
                if (listener != null) {
                    listener.onWheelSelected(position);
                }
            }
            invalidate();
        }
    }

    private int clamp(int offset) {
        // Upper bound is the last item's offset. With empty data it is negative, so the result is
        // always 0.
        return Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
    }

    private void changeState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onWheelScrollStateChanged(newState);
            }
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
