// Stand-in for the zjingchuan MVP library's BaseActivity (com.zjingchuan.mvp.app, not served by
// Maven Central): sets the screen's layout, binds its views with ButterKnife, creates its presenter
// and then hands over to initData. Progress, toasts and the error/empty notices use the app's own
// CustomProgress and DialogUtils. Only the members the older screens use.
package com.zjingchuan.mvp.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.zjingchuan.mvp.presenter.Presenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private CustomProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSdk();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        createPresenter();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    public abstract Presenter createPresenter();

    /**
     * Runs before the layout is set.
     */
    protected void initSdk() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public Context getContext() {
        return this;
    }

    public void toast(String message) {
        toast(message, true);
    }

    public void toast(String message, boolean success) {
        DialogUtils.toast(this, message, success);
    }

    public void showProgress() {
        if (progress == null) {
            progress = new CustomProgress(this);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public void showProgress(String message) {
        showProgress();
    }

    public void showProgress(int messageId) {
        showProgress();
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void setErr() {
        setErr("加载出错");
    }

    public void setErr(String message) {
        toast(message, false);
    }

    public void showEmpty(String message) {
        toast(message, false);
    }
}
