/*
 * Swipe-back activity base that adds analytics page tracking, keyboard handling, two progress
 * dialogs and a reload hook. onPause reports the page end, hides the keyboard and both dialogs,
 * and sets reload. The next onResume then calls reLoadData once and clears the flag, so overriding
 * subclasses refresh on each return but not on first start. Both dialogs and the
 * InputMethodManager are created lazily and reused.
 */
package com.solbevan.app.ui.activity.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solbevan.app.base.BaseSwipeBackCompatActivity;
import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.widgets.dialog.ProgressIcon;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类 Activity
 * 控制暂停加载等操作
 */
public abstract class BaseSwipeBackActivity extends BaseSwipeBackCompatActivity {

    protected String RMB = "¥";

    private CustomProgress customProgress;
    private ProgressIcon progressIcon;

    private InputMethodManager mIMM;
    /**
     * Delay in milliseconds between requesting focus and asking for the keyboard.
     */
    private static final long SHOW_SPACE = 200;


    /**
     * False at first so the first onResume skips reLoadData.
     */
    private boolean reload = false;


    @Override
    protected void onPause() {
        super.onPause();
        // TAG_LOG names the page here and in onPageStart, so start and end events pair up.
        MobclickAgent.onPageEnd(TAG_LOG);
        MobclickAgent.onPause(this);
        hideSoftInput();
        dismissLoading();
        dismissProgress();
        reload = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_LOG);
        MobclickAgent.onResume(this);
        if (reload) {
            reLoadData();
            // Cleared after the call so one pause leads to one reload.
            reload = false;
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }


    /**
     * 从新加载
     */
    protected void reLoadData() {

    }

    protected void hideSoftInput() {
        if (getWindow().getDecorView() != null) {
            initImm();
            // The decor view's window token lets this hide the keyboard whatever view holds focus.
            mIMM.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
        }
    }

    public void showProgress() {
        if (null == customProgress) {
            customProgress = new CustomProgress(this);
        }
        // The isShowing guard keeps repeated calls from showing the same dialog twice.
        if (!customProgress.isShowing()) {
            customProgress.show();
        }
    }

    public void dismissProgress() {
        if (null != customProgress && customProgress.isShowing()) {
            customProgress.dismiss();
        }
    }

    protected void showLoading() {
        if (null == progressIcon) {
            progressIcon = new ProgressIcon(this);
        }
        if (!progressIcon.isShowing()) {
            progressIcon.show();
        }
    }

    protected void dismissLoading() {
        if (null != progressIcon && progressIcon.isShowing()) {
            progressIcon.dismiss();
        }
    }


    protected void showSoftInput(View view) {
        if (view != null) {
            initImm();
            view.requestFocus();
            // Posting after SHOW_SPACE lets the focus request take effect before the keyboard is
            // requested.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIMM.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            }, SHOW_SPACE);
        }
    }

    private void initImm() {
        if (null == mIMM) {
            mIMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


}
