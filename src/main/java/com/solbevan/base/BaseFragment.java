/*
 * Fragment base that forwards progress and toast calls to its host BaseActivity, which onAttach
 * captures. These calls work only after the fragment is attached.
 */
package com.solbevan.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zjingchuan.mvp.app.BaseActivity;

public class BaseFragment extends Fragment {
    BaseActivity activity;

    public void dismissProgress() {
        activity.dismissProgress();
    }

    /**
     * Thin wrappers that expose the fragment's detached and resumed state.
     */
    public boolean isViewDetached() {
        return isDetached();
    }

    public boolean isViewResumed() {
        return isResumed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host is rejected here, so every attached instance has a BaseActivity to
        // delegate to.
        if (context instanceof BaseActivity ) {
            this.activity = (BaseActivity)context;
        } else {
            throw new IllegalArgumentException("必须是BaseActivity");
        }
    }

    public void showProgress() {
        activity.showProgress();
    }

    public void showProgress(int resourceId) {
        activity.showProgress(resourceId);
    }

    public void showProgress(String message) {
        activity.showProgress(message);
    }

    public void toast(String message) {
        activity.toast(message);
    }
}
