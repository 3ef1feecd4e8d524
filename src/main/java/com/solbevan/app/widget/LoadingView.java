/*
 * Shows the loading_anim drawable and starts its frame animation from every constructor, so the
 * view animates as soon as it is created. The cast in startAnimation requires that drawable to be
 * an AnimationDrawable.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solbevan.app.R;

public class LoadingView extends ImageView {
    public LoadingView(Context context) {
        super(context);
        startAnimation();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAnimation();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAnimation();
    }

    private void startAnimation(){
        setImageResource(R.drawable.loading_anim);
        AnimationDrawable ad = (AnimationDrawable) getDrawable();
        ad.start();
    }
}
