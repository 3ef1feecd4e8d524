/*
 * Runs a shake-to-draw lottery screen. On creation it loads the remaining draw count from the
 * server. Each detected shake hides any earlier result dialog, pauses shake detection, plays the
 * spin and hand animations for two seconds and then posts a draw request. The draw response
 * reaches onResponse, which stops the animations and then shows a result dialog, toasts an error
 * or resumes detection. The top-right button opens the coupon list, and the rules text opens a
 * rules dialog.
 */
package com.solbevan.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.module.bean.Prize;
import com.solbevan.app.util.Shake;
import com.solbevan.app.widget.ShakeResultDialog;
import com.solbevan.app.widgets.dialog.GameRuleDialogFragment;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.log.Logger;
import com.solbevan.net.HttpManager;

public class ShakeActivity extends TitleActivity implements Response.Listener, TitleActivity.RightButtonListener {
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.tv_game_rule)
    TextView tvGameRule;
    @BindView(R.id.tv_shake_count)
    TextView tvShakeCount;

    Shake shakeDetector;
    /**
     * Local copy of the server's remaining draws. Shakes decrement it, showResultDialog displays
     * it, and only handleDrawCount overwrites it with the server's value.
     */
    int drawCount = 0;
    private Animation turnAnimation;
    private Animation handAnimation;
    private ShakeResultDialog resultDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shake;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shakeDetector = new Shake(this);
        setTitle("摇一摇");
        setRightButtonVisible(true);
        setRightButtonListener(this);
        setRightButtonText("我的优惠券");
        //动画
        turnAnimation = AnimationUtils.loadAnimation(this, R.anim.share_turn);
        LinearInterpolator lin = new LinearInterpolator();
        turnAnimation.setInterpolator(lin);
        handAnimation = AnimationUtils.loadAnimation(this, R.anim.share_hand);
        turnAnimation.setInterpolator(lin);
        // The count request is asynchronous, so drawCount and the label keep their defaults until
        // handleDrawCount runs.
        loadDrawCount();

        //摇一摇监听
        shakeDetector.setOnShakeListener(new Shake.OnShakeListener() {
            @Override
            public void onShake() {
                if (resultDialog != null && resultDialog.isShowing()) {
                    //隐藏dialog
                    resultDialog.dismiss();
                }
                // The count drops on the client before the draw is sent and never goes below zero;
                // the server's count is not re-read after a draw.
                if (drawCount > 0) {
                    drawCount--;
                }
                // Pausing here keeps shakes during the animation and request from starting another
                // draw. handleLuckDraw or the dialog's dismiss listener resumes detection.
                shakeDetector.onPause();
                // With a two-second total and one-second interval, onTick restarts both animations
                // at the start and about a second later, and onFinish then sends the draw request.
                new CountDownTimer(2000, 1000) {

                    @Override
                    public void onTick(long arg0) {
                        ivTurn.startAnimation(turnAnimation);
                        ivHand.startAnimation(handAnimation);
                    }

                    @Override
                    public void onFinish() {
                        luckDraw();
                    }
                }.start();

            }
        });

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    private void loadDrawCount() {
        ApiRequest<Integer> request = new ApiRequest<>(App.getApiUrl("/lottery/lottery!getDrawNum.action"), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleDrawCount((ApiResponse<Integer>) response);
            }
        }, new TypeToken<ApiResponse<Integer>>() {
        }.getType());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * A failed response shows 0 on the label but leaves drawCount at its previous value.
     */
    public void handleDrawCount(ApiResponse<Integer> response) {
        if (response.isSuccess()) {
            drawCount = response.getData();
            tvShakeCount.setText(String.valueOf(response.getData()));
        } else {
            tvShakeCount.setText("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shakeDetector.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shakeDetector.onPause();
    }

    /**
     * Stops both animations first, whichever branch follows.
     */
    public void handleLuckDraw(ApiResponse<Prize> response) {
        ivTurn.clearAnimation();
        ivHand.clearAnimation();
        if (response.isSuccess()) {
            Prize prize = response.getData();
            Logger.log(prize);
            // Status 1 and status 2 both show a no-win dialog. Only status 2 marks it retryable
            // and resumes detection at once; after status 1, detection resumes when the dialog is
            // dismissed.
            if (prize.getStatus() == 1) {
                // No dialog is shown once the activity is finishing.
                if (!isFinishing())
                    showResultDialog(false, null, false);
            } else if (prize.getStatus() == 2) {
                if (!isFinishing())
                    showResultDialog(false, null, true);
                shakeDetector.onResume();
            } else if (prize.getStatus() == 3 && "2".equals(prize.getDetailType())) {
                // Copies the prize's money, coupon type, condition amount and valid days into a
                // new Coupon with status 1 for the winning dialog.
                Coupon coupon = new Coupon();
                coupon.setCash(String.valueOf(prize.getMoney()));
                coupon.setStatus(1);
                coupon.setType(prize.getCouponType());
                coupon.setConditionMoney(prize.getConditionMoney());
                coupon.setTime(prize.getValidDay());
                if (!isFinishing())
                    showResultDialog(true, coupon, true);
            }
        } else {
            // A failed draw only toasts the message; drawCount keeps the decrement made at the
            // shake.
            toast(response.getMsg(), false);
            shakeDetector.onResume();
        }
    }

    private void luckDraw() {
        ApiRequest<Prize> request = new ApiRequest<>(App.getApiUrl("/lottery/lottery!luckDraw.action"), this, new TypeToken<ApiResponse<Prize>>() {
        }.getType());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Refreshes the label from the locally decremented drawCount, then replaces resultDialog so
     * the next shake can dismiss it. Dismissing the dialog by any means resumes shake detection.
     */
    void showResultDialog(boolean isWinner, Coupon coupon, boolean isRetry) {
        tvShakeCount.setText(drawCount + "");
        resultDialog = new ShakeResultDialog(getContext(), isWinner, coupon, isRetry);
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shakeDetector.onResume();
            }
        });
        resultDialog.show();
    }

    @Override
    public void onResponse(Object response) {
        handleLuckDraw((ApiResponse<Prize>) response);
    }

    @Override
    public void onRightButtonClick() {
        ActivityNavigator.start(this, CouponAllActivity.class);
    }

    @OnClick(R.id.tv_game_rule)
    void gameRule() {
        GameRuleDialogFragment.newInstance().show(getSupportFragmentManager(), "game_rule");
    }
}
