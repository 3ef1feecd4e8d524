/*
 * Switches a LinearLayout between its normal children and an empty-data or error placeholder.
 * showEmpty and showError collect each child that is not a placeholder and hide it, then call
 * changeEmptyType. changeEmptyType inflates default placeholder layouts when none were set and
 * writes the message and top drawable. On its first run it also wraps both placeholders in a
 * centered RelativeLayout appended as the last child, and then chooses which placeholder is
 * visible. hide restores the collected children and hides both placeholders. Button flags,
 * listeners and button text only reach a default placeholder if set before it is first inflated,
 * while messages and drawables are re-applied on every show.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevan.app.R;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class EmptyLayout extends LinearLayout {

    public static final int TYPE_EMPTY = 1;

    public static final int TYPE_ERROR = 2;

    /**
     * Children hidden while a placeholder shows; getChildViews fills it on each show and hide
     * reads it, so hide only restores views collected by an earlier show call.
     */
    private List<View> childViews;
    private LayoutInflater mInflater;
    private ViewGroup mEmptyView;
    private ViewGroup mErrorView;

    private String mErrorMessage = "哎呀！发生了一些错误";

    private String mEmptyMessage = "空空如也~";
    private TextView mEmptyMessageView;
    private TextView mErrorMessageView;

    private RelativeLayout mEmptyRelativeLayout;

    /**
     * Set once the placeholder container is attached; a placeholder assigned after that is never
     * placed in the container.
     */
    private boolean mViewsAdded;

    /**
     * Which placeholder changeEmptyType makes visible, TYPE_EMPTY or TYPE_ERROR.
     */
    private int mEmptyType = TYPE_EMPTY;

    private int mErrorDrawable = R.mipmap.general_wifi_broken;

    private int mEmptyDrawable = R.mipmap.shopping_nothing_shopping;


    /**
     * Ids of the message TextViews inside the placeholders; they stay 0 unless setDefaultValues
     * inflates a default layout, so refreshMessage leaves the text of a custom placeholder alone.
     */
    private int mEmptyMessageViewId;

    private int mErrorMessageViewId;


    // Empty button
    private boolean mShowEmptyButton = false;
    /**
     * Field initializers run after the LinearLayout constructor has set the context, so
     * getResources works here; the text reaches the empty button only when the default empty
     * layout is inflated.
     */
    private String btnMessage = getResources().getString(R.string.retry);


    // Error button
    private boolean mShowErrorButton = true;
    /**
     * Looked up in the default error layout; a value of 0 or less skips both showing and hiding
     * the button.
     */
    private int mErrorViewButtonId = R.id.buttonError;
    private OnClickListener mErrorButtonClickListener;


    // Empty button
    private OnClickListener mEmptyButtonClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        childViews = new ArrayList<>();
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ViewGroup getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(final ViewGroup emptyView) {
        mEmptyView = emptyView;
    }

    public void setEmptyViewRes(int res) {
        // Inflated without a parent, so the layout's root parameters are dropped and it gets
        // default wrap-content parameters when added to the container.
        mEmptyView = (ViewGroup) mInflater.inflate(res, null);
    }

    public ViewGroup getErrorView() {
        return mErrorView;
    }

    public void setErrorView(ViewGroup errorView) {
        mErrorView = errorView;
    }

    public void setErrorViewRes(int res) {
        mErrorView = (ViewGroup) mInflater.inflate(res, null);
    }


    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public OnClickListener getErrorButtonClickListenr() {
        return mErrorButtonClickListener;
    }

    public void setErrorButtonOnclickListener(OnClickListener errorButtonClickListener) {
        this.mErrorButtonClickListener = errorButtonClickListener;
    }

    public boolean isErrorButtonShow() {
        return mShowErrorButton;
    }

    public void setShowErrorButton(boolean show) {
        mShowErrorButton = show;
    }

    public void setBtnMessage(String msg) {
        this.btnMessage = msg;
    }

    public void setShowEmptyButton(boolean show) {
        mShowEmptyButton = show;
    }

    public OnClickListener getEmptyButtonClickListener() {
        return mEmptyButtonClickListener;
    }

    public void setEmptyButtonOnClickListener(OnClickListener emptyButtonClickListener) {
        this.mEmptyButtonClickListener = emptyButtonClickListener;
    }


    public void setEmptyDrawable(int emptyDrawable) {
        this.mEmptyDrawable = emptyDrawable;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.mEmptyMessage = emptyMessage;
    }

    public void setErrorDrawable(int errorDrawable) {
        this.mErrorDrawable = errorDrawable;
    }

    /**
     * Scans direct children and keeps those that are not placeholders; the container itself is
     * skipped by the identity check in isEmptyView.
     */
    private void getChildViews() {
        int count = this.getChildCount();
        KLog.i("EmptyLayout,ChildCount:" + count);
        for (int i = 0; i < count; i++) {
            View v = this.getChildAt(i);
            if (!isEmptyView(v)) {
                childViews.add(v);
            }
        }
    }

    private void hideChildView() {
        for (View v : childViews) {
            if (!isEmptyView(v)) {
                v.setVisibility(View.GONE);
            }
        }
    }

    private void showChildView() {
        for (View v : childViews) {
            if (!isEmptyView(v)) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }
    }

    /**
     * Identity checks only; a null view counts as a placeholder, so it is never collected or
     * toggled.
     */
    private boolean isEmptyView(View view) {
        if (view == null) {
            return true;
        }
        if (mEmptyRelativeLayout == view) {
            return true;
        }
        if (view == mEmptyView) {
            return true;
        }
        if (view == mErrorView) {
            return true;
        }
        return false;
    }

    /**
     * 显示错误信息
     */
    public void showError() {
        getChildViews();
        hideChildView();
        // Set before changeEmptyType, which reads it in its switch.
        mEmptyType = TYPE_ERROR;
        changeEmptyType();
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        getChildViews();
        hideChildView();
        mEmptyType = TYPE_EMPTY;
        changeEmptyType();
    }

    /**
     * 隐藏提示信息
     */
    public void hide() {
        showChildView();
        hideEmptyView();
    }

    /**
     * 更改空视图的类型
     */
    private void changeEmptyType() {
        // setDefaultValues runs first because refreshMessage dereferences the placeholders and
        // uses the message ids that setDefaultValues fills in.
        setDefaultValues();
        refreshMessage();

        // The container is built once; later calls only flip the visibility of the placeholders
        // already inside it.
        if (!mViewsAdded) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            mEmptyRelativeLayout = new RelativeLayout(getContext());
            // The container fills the layout and centers its placeholders; because the other
            // children are GONE, it is the only visible child.
            mEmptyRelativeLayout.setGravity(Gravity.CENTER);
            mEmptyRelativeLayout.setLayoutParams(lp);

            if (mEmptyView != null) {
                mEmptyRelativeLayout.addView(mEmptyView);
            }
            if (mErrorView != null) {
                mEmptyRelativeLayout.addView(mErrorView);
            }

            mViewsAdded = true;
            mEmptyRelativeLayout.setVisibility(View.VISIBLE);
            // Appended after the existing children, which is why getChildViews must exclude it by
            // identity.
            addView(mEmptyRelativeLayout);
        }

        // Exactly one placeholder ends visible; any other type value leaves visibility as it was.
        switch (mEmptyType) {
            case TYPE_EMPTY:
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                break;
            case TYPE_ERROR:
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.VISIBLE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 刷新空视图上的信息
     */
    private void refreshMessage() {
        // A message is applied only when its id is known and the text is non-empty;
        // setEmptyMessage("") therefore leaves the previously shown text and drawable in place.
        if (mEmptyMessageViewId > 0 && !TextUtils.isEmpty(mEmptyMessage)) {
            mEmptyMessageView = (TextView) mEmptyView.findViewById(mEmptyMessageViewId);
            mEmptyMessageView.setText(mEmptyMessage);
            setTopDrawables(mEmptyMessageView, mEmptyDrawable);
        }
        if (mErrorMessageViewId > 0 && !TextUtils.isEmpty(mErrorMessage)) {
            mErrorMessageView = (TextView) mErrorView.findViewById(mErrorMessageViewId);
            mErrorMessageView.setText(mErrorMessage);
            setTopDrawables(mErrorMessageView, mErrorDrawable);
        }

    }

    private void setTopDrawables(TextView textView, int errorDrawable) {
        // setCompoundDrawables draws with the drawable's own bounds, which start at zero size, so
        // they are set to its minimum size first.
        Drawable drawableTop = getResources().getDrawable(errorDrawable);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        textView.setCompoundDrawables(null, drawableTop, null, null);
    }

    /**
     * 设置默认的值
     */
    private void setDefaultValues() {
        // Only a placeholder inflated here gets its message id, button visibility, listener and
        // text set; a view supplied through setEmptyView or setEmptyViewRes is used as is.
        if (mEmptyView == null) {
            mEmptyView = (ViewGroup) mInflater.inflate(R.layout.view_empty, null);
            if (mEmptyMessageViewId <= 0) {
                mEmptyMessageViewId = R.id.textViewMessage;
            }
            Button emptyViewButton = (Button) mEmptyView.findViewById(R.id.buttonEmpty);

            // Visibility comes from mShowEmptyButton at inflation time; the listener is attached
            // only when the button is visible, and the text is set either way.
            emptyViewButton.setVisibility(mShowEmptyButton ? View.VISIBLE : View.GONE);
            if (emptyViewButton.getVisibility() == View.VISIBLE) {
                emptyViewButton.setOnClickListener(mEmptyButtonClickListener);
            }
            emptyViewButton.setText(btnMessage);
        }

        if (mErrorView == null) {
            mErrorView = (ViewGroup) mInflater.inflate(R.layout.view_error, null);

            if (mErrorMessageViewId <= 0) {
                mErrorMessageViewId = R.id.textViewMessage;
            }

            // The error button is shown and wired only when the flag is on, the id is positive and
            // a listener exists; for example, setShowErrorButton(true) with no listener hides it.
            if (mShowErrorButton && mErrorViewButtonId > 0 && mErrorButtonClickListener != null) {
                View child = mErrorView.findViewById(mErrorViewButtonId);
                if (child != null) {
                    child.setOnClickListener(mErrorButtonClickListener);
                    child.setVisibility(VISIBLE);
                }

            } else if (mErrorViewButtonId > 0) {
                View child = mErrorView.findViewById(mErrorViewButtonId);
                child.setVisibility(GONE);
            }
        }

    }


    /**
     * 旧版界面的用法：空数据提示带按钮文字
     */
    public void setEmptyTypeWithButton(int type, String emptyMsg, String buttonText) {
        // The message is applied on each show; the button text and visibility reach the default
        // empty layout only if set before it is first inflated.
        setEmptyMessage(emptyMsg);
        setBtnMessage(buttonText);
        setShowEmptyButton(true);
    }

    public void show() {
        showEmpty();
    }

    /**
     * Wraps the callback in an OnClickListener; like setEmptyButtonOnClickListener, it only
     * affects a default empty layout not yet inflated.
     */
    public void setEmptyButtonClickListener(final EmptyButtonClickListener listener) {
        setEmptyButtonOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmptyButtonClick();
            }
        });
    }

    public interface EmptyButtonClickListener {
        void onEmptyButtonClick();
    }
}
