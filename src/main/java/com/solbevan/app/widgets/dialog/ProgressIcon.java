/*
 * Shows a centered loading dialog that does not dim the screen, with an image that runs a frame
 * animation while the dialog is visible. The constructor builds the view and window settings once.
 * show starts the animation and dismiss stops it, so callers should hide the dialog through
 * dismiss to keep the animation from running on.
 */
package com.solbevan.app.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solbevan.app.R;

public class ProgressIcon extends Dialog {//显示旋转加载图标的对话框
    private AnimationDrawable animationDrawable;
    private ImageView imageView;
    private View view;

    public ProgressIcon(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        initView();
    }

    private void initView() {
        view = View.inflate(getContext(), R.layout.progress_icon, null);
        imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setImageResource(R.drawable.progressbar_icon);
        // The cast assumes the progressbar_icon drawable is an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        if (animationDrawable == null)
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        super.setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With dimAmount at 0 the content behind stays at full brightness, even though the dialog
        // still takes input.
        layoutParams.dimAmount = (float) 0.0;//不变暗
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);//点击外部不能取消

    }

    @Override
    public void show() {
        super.show();
        // The animation starts after super.show, once the window holding the image has been shown.
        animationDrawable.start();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        animationDrawable.stop();
    }
}
