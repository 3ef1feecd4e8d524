/*
 * Sets a touch listener that follows vertical drags at a scroll edge and reports them to
 * EdgeDragListener: onDrag while moving, then one of onPulledDown, onPulledUp or onReleased on
 * lift.
 */
package com.solbevan.app.widget.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * 在列表顶部继续下拉、在底部继续上拉：拖动时报告位移（下拉为正，上拉为负，为手指移动的一半），
 * 松手时位移超过 80 像素算作拉到头（下拉 / 上拉），否则算作放弃
 */
public class EdgeDragHelper {

    private static final float TRIGGER = 80;

    public static void attach(View view, final EdgeDragListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private float offset;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        offset = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Half the finger travel; canScrollVertically(-1) false means the view is
                        // at its top, and canScrollVertically(1) false means it is at its bottom.
                        float dy = (event.getY() - downY) / 2;
                        if ((dy > 0 && !v.canScrollVertically(-1)) || (dy < 0 && !v.canScrollVertically(1))) {
                            offset = dy;
                            listener.onDrag(offset);
                        } else {
                            // A move the view can still scroll with resets the offset, so a later
                            // release counts as onReleased.
                            offset = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Example: at the top the finger moves 200 px down, offset 100 > 80, so
                        // onPulledDown; 120 px gives 60 and onReleased. CANCEL is handled like UP.
                        if (offset > TRIGGER) {
                            listener.onPulledDown();
                        } else if (offset < -TRIGGER) {
                            listener.onPulledUp();
                        } else {
                            listener.onReleased();
                        }
                        offset = 0;
                        break;
                }
                // Returning false lets the view's own touch handling, such as scrolling, still
                // run.
                return false;
            }
        });
    }

    public interface EdgeDragListener {
        /**
         * 在顶部下拉到头
         */
        void onPulledDown();

        /**
         * 在底部上拉到头
         */
        void onPulledUp();

        void onDrag(float offset);

        /**
         * 没拉到头就松手
         */
        void onReleased();
    }
}
