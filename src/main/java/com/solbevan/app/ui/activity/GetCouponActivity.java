/*
 * Runs a shake-to-win coupon screen. A device shake or a tap on the share layout starts a
 * two-second round that animates two images, then asks ShakePresenterImpl for a coupon, and
 * setCoupon ends the round. Shake detection is paused as soon as a round starts. It is resumed
 * only by the result dialog's buttons, the game-rule dialog closing, or reLoadData, and onPause
 * also pauses it. isShaking stops a new round from starting while one is running, and num mirrors
 * the remaining shake count shown on screen.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.listener.OnClickButtonListener;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.ShakePresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.Shake;
import com.solbevan.app.view.impl.ShakeView;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.dialog.GameRuleDialogFragment;
import com.solbevan.app.widgets.dialog.ShakeGetCouponDialogFragment;

/**
 * 功能：领取优惠券
 */

public class GetCouponActivity extends BaseSwipeBackActivity implements TitleBar.TitleBarsRightListener,
        ShakeView, OnClickButtonListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_shake_count)
    TextView tvShakeCount;

    @BindView(R.id.iv_turn)
    ImageView ivTurn;

    @BindView(R.id.iv_hand)
    ImageView ivHand;

    @OnClick(R.id.layout_do_share)
    void doShare(){
        // Follows the same steps as the shake listener: stop detection, then start a round only if
        // none is running.
        shake.onPause();
        if(!isShaking){
            timer.start();
            isShaking = true;
        }
    }

    @Override
    public Presenter createPresenter() {
        // Kept in a field so the timer's onFinish can call queryCoupon on it.
        presenter = new ShakePresenterImpl(this);
        return presenter;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    private Shake shake;
    private Animation shareAnim,handAnim;
    @Override
    protected void initViewsAndEvents() {
        titleBar.setTitleBarsRightListener(this);
        shake = new Shake(mContext);
        // Detection starts as soon as the views are set up.
        shake.onResume();
        shareAnim = AnimationUtils.loadAnimation(mContext,R.anim.share_turn);
        shareAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        handAnim = AnimationUtils.loadAnimation(mContext,R.anim.share_hand);
        handAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Runs 2000 ms with 1000 ms ticks, so the animations restart about once a second before
        // onFinish asks for the coupon.
        timer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ivTurn.startAnimation(shareAnim);
                ivHand.startAnimation(handAnim);
            }

            @Override
            public void onFinish() {
                presenter.queryCoupon();
            }
        };
        shake.setOnShakeListener(new Shake.OnShakeListener() {
            @Override
            public void onShake() {
                // Pausing first keeps later shakes from reaching this listener while a round runs.
                shake.onPause();
                if(!isShaking){
                    timer.start();
                    isShaking = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detection stops whenever the activity leaves the foreground; reLoadData turns it back
        // on.
        shake.onPause();
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        shake.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_get_coupon;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void rightAction() {
        // The right title action opens the user's coupon list.
        readyGo(MyCouponActivity.class);
    }

    private CountDownTimer timer;
    /**
     * True from the start of a round until setCoupon runs; it blocks a second timer.start() in the
     * meantime.
     */
    private boolean isShaking;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String string) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        toast("网络错误,请重试", false);
    }

    /**
     * A local copy of the shake count, lowered once per result so the label updates without
     * another query.
     */
    private int num;
    @Override
    public void setShakeNum(Integer data) {
        num = data;
        tvShakeCount.setText(""+data);
    }

    @Override
    public void setCoupon(Coupon data) {
        // Ends the round so the next shake or tap can start a new one.
        isShaking = false;
        ivTurn.clearAnimation();
        ivHand.clearAnimation();
        // Never goes below zero: a count of 3 shows 2 after one result, and a count of 0 stays 0.
        if(num > 0){
            num -= 1;
            tvShakeCount.setText(""+num);
        }
        // A coupon result opens the result dialog with this activity as its button listener. A
        // null result leaves detection paused and shows the network-error toast.
        if(null != data){
            // Kept for rightButton, which resumes shaking when it is 2 and closes the screen for
            // any other value.
            status = data.getStatus();
            ShakeGetCouponDialogFragment fragment = ShakeGetCouponDialogFragment.newInstance(data);
            fragment.setOnClickButtonListener(this);
            fragment.show(getSupportFragmentManager(),"shake");
        }else {
            shake.onPause();
            toast("网络错误,请重试", false);
        }
    }
    private ShakePresenterImpl presenter;
    @Override
    public void leftButton() {
        // The left dialog button always returns to shaking.
        shake.onResume();
    }
    private int status;
    @Override
    public void rightButton() {
        if(status == 2){
            shake.onResume();
        }else {
            finish();
        }
    }

    @OnClick(R.id.tv_game_rule)
    void showGameRule(){
        // Detection stays off while the rules are shown and resumes in the dismiss callback.
        shake.onPause();
        GameRuleDialogFragment fragment = GameRuleDialogFragment.newInstance();
        fragment.setDialogDismissListener(new GameRuleDialogFragment.DialogDismissListener() {
            @Override
            public void dialogDismiss() {
                shake.onResume();
            }
        });
        fragment.show(getSupportFragmentManager(),"game_rule");
    }
}
