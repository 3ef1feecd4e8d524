/*
 * Keeps the picture's transform in one matrix, scaleMatrix, which every path updates and then
 * passes to setImageMatrix. fit() sets the starting transform once a picture and a non-zero size
 * are both known, and it is retried on each global layout until that happens. Pinches scale the
 * picture within bounds and finger drags move it, and both end with checkBorder pulling the
 * picture back over the clip square.
 */
package com.solbevan.app.widgets.ClipZoomImage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片: the picture always covers the centred clip square; it can be zoomed with
 * two fingers (up to 4 times the fitting scale) and dragged. Rotation is the View's own.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    private static final float MAX_SCALE = 4.0f;

    private final Matrix scaleMatrix = new Matrix();
    private final ScaleGestureDetector scaleGestureDetector;
    private float initScale = 1.0f;
    /**
     * Set whenever a new picture arrives and cleared only after a successful fit, so later layouts
     * don't undo the user's zoom and position.
     */
    private boolean needFit = true;
    private int horizontalPadding;

    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * The clip square in this view's coordinates: as wide as the view less the padding on each
     * side (or the height, if smaller), centred.
     */
    public RectF getClipRect() {
        // Example: a 1080x1920 view with 60px padding gives a 960px side at left 60, top 480.
        float side = Math.min(getWidth(), getHeight()) - 2 * horizontalPadding;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        needFit = true;
        fit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached, so a picture set before layout is fitted as soon as the view
        // has a size.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        fit();
    }

    /**
     * Scales the picture so that it just covers the clip square, and centres it.
     */
    private void fit() {
        Drawable d = getDrawable();
        if (!needFit || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        needFit = false;
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        float side = getClipRect().width();
        // The larger ratio makes the picture's shorter side match the square: a 480x640 picture
        // for a 960px square gets max(2, 1.5) = 2, so it becomes 960x1280 and covers the square.
        initScale = Math.max(side / dw, side / dh);
        scaleMatrix.reset();
        // Centring first and then scaling about the view centre keeps the picture centred at the
        // new scale.
        scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(scaleMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        // The matrix only ever receives uniform scales and translations, so its X scale entry is
        // the current zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // 缩放范围: initScale .. MAX_SCALE * initScale
        if (scale * factor < initScale) {
            // Example with initScale 2: at scale 2, a factor of 0.8 would give 1.6, so it becomes
            // 1 and nothing shrinks. At scale 7, a factor of 1.5 would give 10.5, so it becomes
            // 8/7 and the scale stops at 8.
            factor = initScale / scale;
        } else if (scale * factor > initScale * MAX_SCALE) {
            factor = initScale * MAX_SCALE / scale;
        }
        scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        checkBorder();
        setImageMatrix(scaleMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Dragging follows the centroid of all fingers, so a two-finger pinch also pans.
        float x = 0, y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // A change of fingers restarts the drag from the new centre.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to 0 makes the next gesture's first event differ in count. The drag
                // then restarts from the new touch point instead of jumping by the distance since
                // the last gesture.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * Moves the picture back so that it covers the clip square.
     */
    private void checkBorder() {
        Drawable d = getDrawable();
        // A picture is required here, and both callers check for one. The picture's bounds are
        // mapped through the matrix into view coordinates.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        scaleMatrix.mapRect(rect);
        RectF clip = getClipRect();
        float dx = 0, dy = 0;
        // Each axis is corrected on one side only: a picture edge at left 100 against a square
        // edge at 60 gives dx = -40. The scale never drops below the fitting scale, so the picture
        // is at least as large as the square.
        if (rect.left > clip.left) {
            dx = clip.left - rect.left;
        } else if (rect.right < clip.right) {
            dx = clip.right - rect.right;
        }
        if (rect.top > clip.top) {
            dy = clip.top - rect.top;
        } else if (rect.bottom < clip.bottom) {
            dy = clip.bottom - rect.bottom;
        }
        scaleMatrix.postTranslate(dx, dy);
    }
}
