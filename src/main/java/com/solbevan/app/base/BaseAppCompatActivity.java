/*
 * Base activity that runs a fixed start-up sequence in onCreate: optional open animation, reading
 * Intent extras, EventBus registration, layout inflation with Butter Knife binding, presenter
 * creation, subclass view setup and then the presenter's first load. Subclasses answer an abstract
 * hook for each step. Empty, error and network views go through a helper built on the loading
 * target view, and each toggle does nothing when there is no target. onDestroy unbinds the views
 * and drops the EventBus registration made at creation.
 */
package com.solbevan.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solbevan.app.R;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.widgets.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：设置布局、绑定 View、创建并启动 Presenter、注册 EventBus、读取 Intent 参数、
 * 页面切换动画，以及在加载目标 View 上显示空数据/错误页。
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * 页面切换动画
     */
    public enum TransitionMode {
        RIGHT
    }

    protected String TAG_LOG = null;

    protected Context mContext = null;

    private Unbinder mUnbinder;

    private VaryViewHelperController mVaryViewHelperController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The open animation is set before super.onCreate so it applies to this activity's
        // entrance.
        if (toggleOverridePendingTransition()) {
            overrideOpenTransition(getOverridePendingTransitionMode());
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG_LOG = this.getClass().getSimpleName();
        // Extras are read before the layout exists, so getBundleExtras cannot use bound views; an
        // Intent without extras skips the call.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            getBundleExtras(extras);
        }
        if (isBindEventBusHere()) {
            // isBindEventBusHere is asked again in onDestroy, so it must return the same value
            // both times to pair register with unregister.
            EventBus.getDefault().register(this);
        }
        setContentView(getContentViewLayoutID());
        // The presenter is made before initViewsAndEvents, but its load starts only after the
        // views are set up.
        Presenter presenter = createPresenter();
        initViewsAndEvents();
        if (null != presenter) {
            presenter.startLoad();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens here, so each call to setContentView binds again and keeps only the
        // newest unbinder.
        mUnbinder = ButterKnife.bind(this);
        // Asked after binding, so the returned target may be a bound field.
        if (null != getLoadingTargetView()) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so it replaces the default exit transition.
        if (toggleOverridePendingTransition()) {
            overrideCloseTransition(getOverridePendingTransitionMode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            // Null when setContentView never ran.
            mUnbinder.unbind();
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void overrideOpenTransition(TransitionMode mode) {
        // RIGHT is the only mode; a null mode leaves the system default animation.
        if (mode == TransitionMode.RIGHT) {
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    private void overrideCloseTransition(TransitionMode mode) {
        if (mode == TransitionMode.RIGHT) {
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * 创建 Presenter，返回非空时在 initViewsAndEvents 之后调用其 startLoad()
     */
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Intent 带有参数时调用
     */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /**
     * 空数据、错误页显示在这个 View 的位置；返回 null 则不显示
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        ActivityUtil.readyGo(this, clazz, bundle);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // Starts the next activity, then finishes this one, which also plays the close animation
        // when enabled.
        readyGo(clazz, bundle);
        finish();
    }

    protected void toast(String msg, boolean status) {
        DialogUtils.toast(mContext, msg, status);
    }

    /**
     * Does nothing when getLoadingTargetView returned null at setContentView.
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
