/*
 * Plays a GIF from a raw resource using android.graphics.Movie, choosing frames by elapsed uptime.
 * onMeasure computes a scale that only ever shrinks the movie to fit the measure specs. onLayout
 * centres the scaled movie. onDraw advances the time while not paused and schedules the next
 * redraw only while the view counts as visible. The visibility, window and screen callbacks update
 * that flag and restart the redraw loop. Nothing is drawn until setGifResource or the public movie
 * field supplies a Movie. Playback pauses itself within the last 100 ms of the movie's duration.
 */
package com.solbevan.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.solbevan.app.R;

/**
 * Plays a GIF resource through {@link Movie}, scaled down to fit the measured size.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class GifView extends View {
    // Read by onMeasure and onDraw. While it is null, the view measures to its minimum size and
    // draws nothing.
    public Movie movie;

    // Uptime in ms that matches movie time 0. The value 0 means playback has not started yet.
    private long startTime;
    private int currentTime;
    // Volatile, so writes from other threads are seen by onDraw.
    private volatile boolean paused;

    // Top-left position in view pixels that centres the scaled movie.
    private float offsetX;
    private float offsetY;

    // Scaled movie size in pixels, computed in onMeasure.
    private int width;
    private int height;
    // A value of 1 or less, computed in onMeasure.
    private float scale;

    // While this is false, the redraw loop stops scheduling new frames.
    private boolean visible = true;

    private int loopCount = 0;

    private int gifResource;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);

    }

    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Draws this view on a software layer for Movie rendering. setLayerType exists only
            // from API 11.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Indices 0 and 1 are positions in the GifView styleable array, read as the resource id
        // and the initial paused flag. Widget_GifView supplies the default values.
        final TypedArray arrayTypedAttrs = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle,
                R.style.Widget_GifView);

        gifResource = arrayTypedAttrs.getResourceId(0, View.NO_ID);
        paused = arrayTypedAttrs.getBoolean(1, false);


        // The TypedArray must be recycled once its values have been read.
        arrayTypedAttrs.recycle();

    }

    private void drawFrame(Canvas canvas) {

        // The offsets are divided by scale because they are applied inside the scaled canvas. For
        // example, an offsetX of 20 with a scale of 0.5 draws at x 40, which lands at 20 on
        // screen.
        movie.setTime(currentTime);

        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        // Restoring the canvas keeps the scale from affecting later drawing.
        canvas.restore();

    }

    @SuppressLint("NewApi")
    private void postInvalidateIfVisible() {
        if (visible) {
            // On API 16 and later the redraw is timed to the next animation frame.
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateTime() {
        long time = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = time;
        }

        // A zero duration is replaced with 1000 ms, so the modulo and division below never divide
        // by zero.
        int duration = movie.duration();

        //时间轴  默认为0
        if (duration == 0) {
            duration = 1000;
        }

        // Elapsed time is wrapped into the movie's range. For example, 400 ms elapsed with a
        // duration of 1000 gives frame time 400.
        currentTime = (int) ((time - startTime) % duration);
        loopCount = (int) ((time - startTime) / duration);

        // This stops playback near the end. With a duration of 1000 and 950 ms elapsed, 1000 - 950
        // = 50 < 100, so the frame at 950 is drawn and then held.
        if (duration - (int) (time - startTime) < 100) {
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Moving the start back by currentTime continues from the frame that was showing, not
            // from frame 0.
            startTime = android.os.SystemClock.uptimeMillis() - currentTime;

            invalidate();
        }
    }

    public int getGifResource() {
        return gifResource;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            // When paused, the same frame is redrawn without scheduling another one, which ends
            // the redraw loop.
            if (!paused) {
                updateTime();

                drawFrame(canvas);
                postInvalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centres the movie when the view is larger than its measured size. For example, a view
        // 300 px wide with a scaled width of 200 gets an offsetX of 50.
        offsetX = (getWidth() - width) / 2.0f;
        offsetY = (getHeight() - height) / 2.0f;

        visible = getVisibility() == VISIBLE;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A dimension is limited only when its spec mode is not UNSPECIFIED. For example, a
        // 400x200 movie with maximums of 200x400 gives scaleW 2 and scaleH 1, so scale is 0.5 and
        // the view measures 200x100.
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1f;
            float scaleW = 1f;

            //在轴绘制模式下
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                //计算缩放比
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    //缩放比
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }

            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                //计算缩放比
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    //缩放比
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }

            //按照较大的比例缩放
            scale = 1f / Math.max(scaleW, scaleH);

            //得到缩放后的宽高
            width = (int) (movieWidth * scale);
            height = (int) (movieHeight * scale);
            setMeasuredDimension(width, height);
        } else {
            // Without a movie, the view falls back to the suggested minimum size.
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off clears visible, which stops the redraw loop until the screen
        // comes back on.
        visible = screenState == SCREEN_STATE_ON;
        postInvalidateIfVisible();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        visible = visibility == VISIBLE;
        postInvalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        postInvalidateIfVisible();
    }

    /**
     * 设置GIFResource放源
     *
     * @param gifResource the gifResource to set
     */
    public void setGifResource(int gifResource) {
        this.gifResource = gifResource;
        // Decodes on the calling thread. requestLayout makes onMeasure recompute the scale for the
        // new movie's size.
        movie = Movie.decodeStream(getResources().openRawResource(this.gifResource));
        requestLayout();
    }
    /**
     * 设置循环次数
     */
    public void setLoopCount(int loopCount){
        this.loopCount = loopCount;
    }

}
