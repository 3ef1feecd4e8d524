/*
 * An ImageView that paints its bitmap through a BitmapShader scaled to cover the inner area and,
 * when marked sold out, lays a translucent grey circle with centered white text over it. Every
 * image setter converts its input to a Bitmap and calls setupShader, which also runs on size
 * changes to rebuild the paints, bounds, circle radius and shader matrix. A setupShader call made
 * before the constructor has finished is deferred through pendingSetup and replayed at the
 * constructor's end. The scale type is fixed at CENTER_CROP.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solbevan.app.R;

/**
 * Description:商品图片，售罄时显示遮罩和文字
 */
public class CommodityImageView extends ImageView {
    /**
     * The only scale type setScaleType accepts.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    private final RectF innerRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint();
    private int borderColor = 0xFF000000;
    /**
     * Border inset in pixels from index 0 of the CircleImageView styleable; it shrinks innerRect
     * on every side.
     */
    private int borderWidth = 0;

    private Bitmap image;
    private BitmapShader shader;

    private int imageHeight;
    private int imageWidth;

    private float radius;

    private Rect viewBounds;

    private boolean sellOut;

    /**
     * initialized turns true at the end of the constructor; pendingSetup notes a setupShader call
     * made before that point.
     */
    private boolean initialized;
    private boolean pendingSetup;

    public CommodityImageView(Context context) {
        this(context, null);
    }

    public CommodityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The superclass setter is called directly because this class's override never passes a
        // type on.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = ta.getDimensionPixelSize(0, 0);
        borderColor = ta.getColor(1, 0xFF000000);
        ta.recycle();
        initialized = true;
        if (pendingSetup) {
            setupShader();
            pendingSetup = false;
        }

    }

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap. The result is null for a null drawable or when allocation runs out of memory, and
     * setupShader then keeps the previous shader.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            // A color, or a drawable with no intrinsic size, is drawn into a 1x1 bitmap; the CLAMP
            // shader stretches it over the whole view.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, DEFAULT_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns early before construction ends or when there is no bitmap. Sizes come from getWidth
     * and getHeight, so before layout they are 0 and onSizeChanged repeats the setup.
     */
    private void setupShader() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }
        if (image == null) {
            return;
        }


        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        viewBounds = new Rect(0, 0, getWidth(), getHeight());

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.parseColor("#dd717171"));

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);


        imageHeight = image.getHeight();
        imageWidth = image.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        innerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        // radius is half the shorter inner side: a 200x150 view with a 5px border gives an inner
        // area of 190x140 and a radius of 70.
        radius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {

        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);
        // Aspect ratios are compared by cross-multiplying: a relatively wider image is scaled to
        // the inner height and centered horizontally, otherwise to the inner width and centered
        // vertically. For example, 400x200 in a 100x100 inner area scales by 0.5 to 200x100, with
        // dx of -50.
        if (imageWidth * innerRect.height() > innerRect.width() * imageHeight) {
            scale = innerRect.height() / (float) imageHeight;
            dx = (innerRect.width() - imageWidth * scale) * 0.5f;
        } else {
            scale = innerRect.width() / (float) imageWidth;
            dy = (innerRect.height() - imageHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        // Offsets are converted to int after adding 0.5, then shifted by the border width.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Draws viewBounds in textPaint's white, then the shader image over the full view; the
        // mask and text go on top only when sold out.
        canvas.drawRect(viewBounds, textPaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), imagePaint);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // baseline centers the text vertically: the bounds' midpoint minus the midpoint of the
        // font's top and bottom metrics.
        int baseline = (viewBounds.bottom + viewBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        if (sellOut) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, maskPaint);
            canvas.drawText("已售罄", viewBounds.centerX(), baseline, textPaint);
        }
    }

    /**
     * Measuring is left wholly to ImageView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        image = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        image = drawableToBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        image = drawableToBitmap(getDrawable());
        setupShader();
    }

    /**
     * Any type other than CENTER_CROP throws IllegalArgumentException; CENTER_CROP is accepted and
     * nothing changes.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }


    /**
     * Only stores the flag and requests a redraw; onDraw paints the mask and text.
     */
    public void setSellOut(boolean sellOut) {
        this.sellOut = sellOut;
        invalidate();
    }
}
