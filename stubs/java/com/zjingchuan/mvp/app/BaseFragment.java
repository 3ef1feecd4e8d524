// Stand-in for the zjingchuan MVP library's BaseFragment (com.zjingchuan.mvp.app, not served by
// Maven Central): creates the fragment's presenter before its view, and passes progress and toasts
// on to the hosting BaseActivity (or shows them itself on another host). Only the members the older
// fragments use.
package com.zjingchuan.mvp.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.zjingchuan.mvp.presenter.Presenter;

public abstract class BaseFragment extends Fragment {
    private CustomProgress progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
    }

    public abstract Presenter createPresenter();

    public void toast(String message) {
        toast(message, true);
    }

    public void toast(String message, boolean success) {
        if (getActivity() != null) {
            DialogUtils.toast(getActivity(), message, success);
        }
    }

    public void showProgress() {
        if (getActivity() == null) {
            return;
        }
        if (progress == null) {
            progress = new CustomProgress(getActivity());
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
        toast("加载出错", false);
    }
}
