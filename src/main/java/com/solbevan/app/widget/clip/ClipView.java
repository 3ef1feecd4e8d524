/*
 * Draws a translucent dark overlay with a see-through circle at its centre and a thin white ring
 * around it, and reports the circle's bounding square. onDraw stores the view size in viewWidth
 * and viewHeight, and getClipRect reads those fields, so the rectangle is all zeros until the
 * first draw.
 */
package com.solbevan.app.widget.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View{
    private Paint clearPaint = new Paint();
    private Paint borderPaint = new Paint();
    private int borderWidth = 2;
    private float radiusRatio = 0.22222222f;
    private Xfermode xfermode;
    int viewWidth;
    int viewHeight;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    public Rect getClipRect(){
        Rect r = new Rect();
        // Both half-extents use the width, which gives a square. For example, a 900x1600 view
        // yields left 250, right 650, top 600 and bottom 1000.
        r.left = (int)(viewWidth/2 - viewWidth*radiusRatio);
        r.right = (int)(viewWidth/2 + viewWidth*radiusRatio);

        r.top = (int)(viewHeight/2 - viewWidth*radiusRatio);
        r.bottom = (int)(viewHeight/2 + viewWidth*radiusRatio);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();

        //圆的画法，将圆应该在屏幕中间的位置
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        // This fill is drawn into the layer saved above, so DST_OUT erases only the fill and
        // leaves a hole, instead of clearing what lies beneath the view.
        canvas.drawColor(Color.parseColor("#a8000000"));
        clearPaint.setXfermode(xfermode);
        canvas.drawCircle(viewWidth/2, viewHeight / 2, viewWidth*radiusRatio, clearPaint);
        // Adding borderWidth to the radius keeps the ring just outside the cleared circle.
        canvas.drawCircle(viewWidth/2, viewHeight / 2, viewWidth*radiusRatio+ borderWidth, borderPaint);
        canvas.restore();
    }

}
