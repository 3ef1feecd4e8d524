/*
 * Base fragment that turns ViewPager visibility hints and resume/pause into three callbacks: first
 * visible, visible again and invisible. The isFirstVisible flag chooses between the first two and
 * suppresses the invisible callback until the fragment has been visible once. Views are inflated,
 * bound with Butter Knife and handed to the subclass in onViewCreated right after createPresenter;
 * EventBus registration spans onCreate to onDestroy. It also owns two lazily made progress dialogs
 * and the empty/error view helper.
 */
package com.solbevan.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.widgets.dialog.ProgressIcon;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：第一次对用户可见时回调 onFirstUserVisible，之后每次可见/不可见回调
 * onUserVisible/onUserInvisible。可见性来自 ViewPager 的 setUserVisibleHint 以及 onResume/onPause。
 * 数据由子类在这些回调里通过 Presenter 加载。
 */
public abstract class BaseLazyFragment extends Fragment {

    protected String TAG_LOG = null;

    protected Context mContext = null;

    /**
     * Cleared on the first visible callback and never set again, not even when the view is
     * recreated.
     */
    private boolean isFirstVisible = true;

    private Unbinder mUnbinder;

    private VaryViewHelperController mVaryViewHelperController = null;

    private CustomProgress customProgress;
    private ProgressIcon progressIcon;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is null before attachment.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
        if (isBindEventBusHere()) {
            // Registered in onCreate and dropped in onDestroy, so events still arrive while the
            // view is destroyed.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        if (null != getLoadingTargetView()) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        // Its return value is dropped here and no load is started.
        createPresenter();
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is already the current page when it resumes, including coming
        // back from another screen.
        if (getUserVisibleHint()) {
            userVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first visible callback there is nothing to hide, so invisible is not
        // reported.
        if (getUserVisibleHint() && !isFirstVisible) {
            onUserInvisible();
        }
    }

    /**
     * ViewPager 切换页面时调用；页面未 resume 时由 onResume 处理
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before resume are only stored by super; onResume acts on them later.
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            userVisible();
        } else if (!isFirstVisible) {
            // For example, after page A has been seen and the user swipes to B, A gets false and
            // reports invisible while B gets true and reports first visible if resumed.
            onUserInvisible();
        }
    }

    private void userVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder) {
            // Unbinding with the view clears bound fields, since the fragment can outlive its
            // view.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 创建 Presenter；加载由子类在 onFirstUserVisible 等回调中发起
     */
    public abstract Presenter createPresenter();

    protected abstract int getContentViewLayoutID();

    /**
     * 空数据、错误页显示在这个 View 的位置；返回 null 则不显示
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isBindEventBusHere();

    /**
     * 第一次对用户可见
     */
    protected abstract void onFirstUserVisible();

    /**
     * 之后每次对用户可见
     */
    protected abstract void onUserVisible();

    /**
     * 对用户不可见
     */
    protected abstract void onUserInvisible();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        ActivityUtil.readyGo(getActivity(), clazz, bundle);
    }

    protected void finish() {
        // Requires the fragment to be attached, since it goes through getActivity.
        getActivity().finish();
    }

    protected FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public void showProgress() {
        // Built once on first use and reused; show is skipped when it is already showing, so
        // repeated calls do not stack dialogs.
        if (null == customProgress) {
            customProgress = new CustomProgress(getActivity());
        }
        if (!customProgress.isShowing()) {
            customProgress.show();
        }
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != customProgress && customProgress.isShowing()) {
            customProgress.dismiss();
        }
    }

    protected void showLoading() {
        // Same reuse rule as showProgress, for the icon indicator.
        if (null == progressIcon) {
            progressIcon = new ProgressIcon(getActivity());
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

    /**
     * Each toggle does nothing when no loading target view was given in onViewCreated.
     */
    protected void toggleShowEmpty(String msg, View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        }
    }

    protected void toggleShowError(String msg, View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController) {
            mVaryViewHelperController.showError(msg, onClickListener);
        }
    }

    protected void toggleNetworkError(View.OnClickListener onClickListener) {
        if (null != mVaryViewHelperController) {
            mVaryViewHelperController.showNetworkError(onClickListener);
        }
    }

    protected void toggleRestore() {
        if (null != mVaryViewHelperController) {
            mVaryViewHelperController.restore();
        }
    }
}
