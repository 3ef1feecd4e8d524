/*
 * Hosts a ClipZoomImageView that fills the layout and draws the crop overlay after the children,
 * using the square the child reports from getClipRect, so the overlay and the crop always agree.
 * The child gets 20dp of horizontal padding around the square, and clip() renders the child into
 * an offscreen bitmap and cuts that square out.
 */
package com.solbevan.app.widgets.ClipZoomImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 头像裁剪: a zoomable picture under a dimmed frame with a clear centred square; clip() returns
 * the part of the picture inside the square.
 */
public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView zoomImageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        zoomImageView = new ClipZoomImageView(context);
        zoomImageView.setHorizontalPadding(horizontalPadding);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageDrawable(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    public ClipZoomImageView getZoomImageView() {
        return zoomImageView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        RectF clip = zoomImageView.getClipRect();
        // 裁剪框以外变暗
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        // The four rectangles above, below, left and right of the square cover everything outside
        // it without overlapping, so the dimming is even.
        canvas.drawRect(0, 0, getWidth(), clip.top, paint);
        canvas.drawRect(0, clip.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, clip.top, clip.left, clip.bottom, paint);
        canvas.drawRect(clip.right, clip.top, getWidth(), clip.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.WHITE);
        canvas.drawRect(clip, paint);
    }

    /**
     * The picture as shown (zoom, position and rotation) inside the clip square, or null when
     * there is no picture.
     */
    public Bitmap clip() {
        if (zoomImageView.getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // Drawing into a bitmap the size of the layout keeps the child's coordinates, so the
        // square can be cut out at the same position it has on screen.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(zoomImageView.getMatrix());
        zoomImageView.draw(canvas);
        RectF clip = zoomImageView.getClipRect();
        // The square's width is used for both sides. For example, a 1080x1920 layout with 60px
        // padding yields a 960x960 crop starting at (60, 480).
        return Bitmap.createBitmap(bitmap, (int) clip.left, (int) clip.top, (int) clip.width(), (int) clip.width());
    }
}
