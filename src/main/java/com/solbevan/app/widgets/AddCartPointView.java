/*
 * Red circular badge showing "1" that flies along a quadratic Bezier curve from a start point to
 * an end point and then removes itself. Callers chain the builder methods: rootView attaches it to
 * a parent, startView or startPoint sets the origin, endView or endPoint may replace the default
 * target near the window's bottom-right, and startAnim runs the flight. A ValueAnimator drives
 * BesselEvaluator, each point is applied with setX and setY, and an end listener detaches the
 * view.
 */
package com.solbevan.app.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.solbevan.app.util.DisplayUtil;
import com.socks.library.KLog;

@SuppressLint("AppCompatCustomView")
public class AddCartPointView extends TextView {

    /**
     * startAnim recomputes this from the vertical distance, so a value set through
     * driftingDuration does not reach the animator.
     */
    private long driftingDuration;
    protected int radius;
    private GradientDrawable gradientDrawable;
    private static final int VIEW_SIZE = 20;
    private int[] end_location;
    protected Point startPoint;
    protected Point endPoint;

    public AddCartPointView(Context context) {
        super(context);
        initView(context);
    }

    public AddCartPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {
        driftingDuration = 400;
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.parseColor("#FF0000"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }
        // The casts require an Activity context; the default end point is 10dp in from the right
        // edge and 45dp up from the bottom of the window.
        int pointWidth = DisplayUtil.getWindowWidth((Activity) context);
        int pointHeight = DisplayUtil.getWindowHeight((Activity) context);
        end_location = new int[]{pointWidth - (int) dp2Px(10),pointHeight-(int) dp2Px(45)};
        endPoint = new Point(end_location[0], end_location[1]);
        setGravity(Gravity.CENTER);
        setText("1");
        setTextColor(Color.WHITE);
        setTextSize(10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and takes a fixed square; at density 3.0 that is 60px with a
        // radius of 30px.
        int size = (int) dp2Px(VIEW_SIZE);
        setMeasuredDimension(size, size);
        radius = size / 2;
    }

    public AddCartPointView startPoint(Point startPoint) {
        // Moves the given point up 10 pixels in place, so the caller's Point object changes as
        // well.
        startPoint.y -= 10;
        this.startPoint = startPoint;
        return this;
    }

    public AddCartPointView startView(View view) {
        int[] position = new int[2];
        // These window coordinates are later applied with setX and setY, which are relative to the
        // parent, so they line up only when the rootView parent starts at the window origin.
        view.getLocationInWindow(position);
        startPoint(new Point(position[0], position[1]));
        return this;
    }

    public AddCartPointView endPoint(Point endPoint) {
        this.endPoint = endPoint;
        KLog.i(endPoint);
        return this;
    }

    public AddCartPointView endView(View view) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        endPoint(new Point(position[0], position[1]));

        return this;
    }

    public AddCartPointView rootView(ViewGroup viewGroup) {
        viewGroup.addView(this);
        return this;
    }

    /**
     * A view that is not a ViewGroup is ignored, and this view stays unattached.
     */
    public AddCartPointView rootView(View view) {
        if (view instanceof ViewGroup) {
            rootView((ViewGroup) view);
        }
        return this;
    }

    public AddCartPointView driftingDuration(long driftingDuration) {
        // Values outside 20 to 5000 ms fall back to 400; for example 10 gives 400, while 800 stays
        // 800.
        this.driftingDuration = driftingDuration >= 20 && driftingDuration <= 5000 ? driftingDuration : 400;
        return this;
    }

    /**
     * Quadratic Bezier curve through the given control point.
     */
    public class BesselEvaluator implements TypeEvaluator<Point> {


        private Point driftingPoint;

        public BesselEvaluator(Point driftingPoint) {
            this.driftingPoint = driftingPoint;
        }

        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            // At t = 0.5 the weights are 0.25 start, 0.5 control point and 0.25 end, and the int
            // cast truncates.
            int x = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t)
                    * driftingPoint.x + t * t * endValue.x);
            int y = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t)
                    * driftingPoint.y + t * t * endValue.y);
            return new Point(x, y);
        }
    }

    public void startAnim() {
        if (startPoint != null && endPoint != null) {
            // Scales with the share of the end height still to travel, with a floor of 400ms.
            // Start y 400 and end y 1600 give 1200*550/1600 = 412ms, while start y 1000 gives 206,
            // which is raised to 400.
            driftingDuration = (endPoint.y - startPoint.y) * 550 / endPoint.y;
            driftingDuration = driftingDuration < 400 ? 400 : driftingDuration;
            // The control point is halfway across and 120dp above the start, so the badge arcs
            // upward before dropping onto the target.
            int driftingPointX = (startPoint.x + endPoint.x) / 2;
            int driftingPointY = (int) (startPoint.y - dp2Px(120));
            final Point driftingPoint = new Point(driftingPointX, driftingPointY);
            BesselEvaluator bezierEvaluator = new BesselEvaluator(driftingPoint);
            ValueAnimator anim = ValueAnimator.ofObject(bezierEvaluator, startPoint, endPoint);
            anim.addUpdateListener(new MyAnimatorUpdateListener());
            anim.setDuration(driftingDuration);
            anim.addListener(new MyAnimatorListenerAdapter());
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();

        }
    }

    private final class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Point point = (Point) valueAnimator.getAnimatedValue();
            setX(point.x);
            setY(point.y);
            invalidate();
        }
    }

    private final class MyAnimatorListenerAdapter extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removal relies on the view still having a ViewGroup parent when the flight ends.
            ViewGroup viewGroup = (ViewGroup) getParent();
            viewGroup.removeView(AddCartPointView.this);

        }
    }

    private float dp2Px(float value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return value * scale;
    }
}
