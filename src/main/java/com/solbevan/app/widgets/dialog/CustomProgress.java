/*
 * Shows a full-height, undimmed loading dialog whose image plays a frame animation while visible.
 * The constructor builds the view once; show starts the animation after the dialog appears and
 * dismiss stops it after the dialog closes.
 */
package com.solbevan.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solbevan.app.R;

public class CustomProgress extends Dialog {
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private View view;

    public CustomProgress(Context context) {
        super(context, R.style.loading_dialog);
        initView();
    }

    private void initView() {
        view = View.inflate(getContext(), R.layout.loading_progress, null);
        imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setImageResource(R.drawable.progressbar);
        if (animationDrawable == null) {
            // The cast requires R.drawable.progressbar to be an AnimationDrawable; this same
            // instance is started in show and stopped in dismiss.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        }
        super.setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        lp.dimAmount = 0f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        animationDrawable.stop();
    }
}
