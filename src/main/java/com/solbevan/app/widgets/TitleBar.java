/*
 * Builds a title bar with an optional back label, a title, and a right-hand area holding text, an
 * icon or both. These are configured from TitleBars XML attributes at construction and can be
 * changed later through setters. A tap on the back label either finishes the host Activity or
 * forwards to its back handling, depending on setBackBehavior. A tap on the right area goes to a
 * TitleBarsRightListener if one is set. The stored context must be an Activity, because back()
 * casts it.
 */
package com.solbevan.app.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class TitleBar extends FrameLayout {
    private String rightText;
    private String title;
    private String backText;
    private int iconId;
    private Context context;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.layout_right)
    LinearLayout layoutRight;

    TitleBarsRightListener listener;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.widget_layout_titlebar, this);
        ButterKnife.bind(this, this);
        // setElevation exists only from API 21; the value 16 is in pixels.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(16);
        }
        // attribute indices within R.styleable.TitleBars
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBars, defStyleAttr, 0);
        // Index 0 is the right icon resource, 1 the right text, 2 the title and 3 the back text; a
        // missing icon yields -1.
        rightText = ta.getString(1);
        title = ta.getString(2);
        backText = ta.getString(3);
        iconId = ta.getResourceId(0, -1);
        ta.recycle();
        // Unless back text is given, the back label keeps its layout default.
        if (!TextUtils.isEmpty(backText)) {
            tvBack.setVisibility(VISIBLE);
            tvBack.setText(backText);
        }
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // The whole right area is hidden only when neither an icon nor right text was supplied.
        if (iconId == -1 && StringUtils.isEmpty(rightText)) {
            layoutRight.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        } else {
            tvRight.setVisibility(GONE);
        }

        if (iconId != -1) {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageDrawable(getResources().getDrawable(iconId));
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        // Shows the right area again, since init may have hidden it when no right text or icon was
        // set.
        layoutRight.setVisibility(VISIBLE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    public View getRightView() {
        return layoutRight;
    }

    @OnClick(R.id.tv_back)
    void back() {
        MobclickAgent.onEvent(getContext(), "titlebar_back");
        // backPressed defaults to false, so without a call to setBackBehavior the Activity is
        // finished.
        if (backPressed) {
            ((Activity) context).onBackPressed();
            return;
        }
        ((Activity) context).finish();
    }

    private boolean backPressed;

    /**
     * 旧版界面用：显示返回键；navigateUp 为 false 时按系统返回键处理（如退出当前 Fragment）
     */
    public void setBackBehavior(boolean navigateUp) {
        tvBack.setVisibility(VISIBLE);
        // The flag is inverted: navigateUp true leaves backPressed false, so back() finishes the
        // Activity; false routes the tap to onBackPressed.
        backPressed = !navigateUp;
    }

    @OnClick(R.id.layout_right)
    void right() {
        // With no listener set, a tap does nothing.
        if (listener != null)
            listener.rightAction();
    }

    public void setTitleBarsRightListener(TitleBarsRightListener listener) {
        this.listener = listener;
    }

    public interface TitleBarsRightListener {
        void rightAction();
    }
}
