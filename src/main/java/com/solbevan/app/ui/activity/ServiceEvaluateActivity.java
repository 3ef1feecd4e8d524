/*
 * Lets the user rate an order or a service and leave a comment. getBundleExtras reads the order id
 * and which kind of evaluation to make. initViewsAndEvents sets the title and wires the rating bar
 * and a remaining-characters counter. The submit click posts the form with OkHttpUtils. The rating
 * and the flag are fields read when the request is built. A successful reply closes the screen;
 * any other reply or a network error leaves it open and shows a toast.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.widgets.OrderRatingBar;
import com.solbevan.app.widgets.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * 评价 - 可评价订单以及服务. 提示剩余可输入字数(100字)
 */
public class ServiceEvaluateActivity extends BaseSwipeBackActivity {

    @BindView(R.id.iv_kf)
    ImageView ivKf;
    @BindView(R.id.service_rating)
    OrderRatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.titleBars)
    TitleBar titleBars;

    /**
     * Starts at 5 to match the five stars set in initViewsAndEvents. The rating listener
     * overwrites it on every change.
     */
    private int ratingCount = 5;
    private int orderId;
    /**
     * Defaults to true, and stays true when extras are null or lack the "boolean" key.
     * SearchOrderActivity passes true explicitly.
     */
    private boolean isServiceEvaluate = true;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // This reads isServiceEvaluate, so the title reflects the extras only if getBundleExtras
        // ran first. When the flag is true, ivKf is also made visible.
        if (!isServiceEvaluate) {
            titleBars.setTitle("服务评价");
        } else {
            titleBars.setTitle("订单评价");
            ivKf.setVisibility(View.VISIBLE);
        }
        ratingBar.setStar(5.0F);
        ratingBar.setOnRatingChangeListener(new OrderRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                ratingCount = RatingCount;
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text. For example, 30 characters followed by spaces show 70
                // remaining.
                tvCount.setText(String.format("还可输入%s字", 100 - etContent.getText().toString().trim().length()));
            }
        };
        etContent.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_evaluate;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            orderId = extras.getInt("order_id");
            isServiceEvaluate = extras.getBoolean("boolean", true);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 提交按钮
     */
    @OnClick(R.id.tv_submit)
    void doConfirm() {
        // A rating of zero is stopped only here; any other value goes on to the request.
        if (ratingCount == 0) {
            toast("请给订单打分", false);
        } else {
            // isServiceEvaluate arrives in doEvaluate as isOrderEvaluate, so true selects
            // orderEvaluateUrl.
            doEvaluate(isServiceEvaluate, orderId);
        }
    }

    public void doEvaluate(boolean isOrderEvaluate, int orderId) {

        showProgress();
        // 评价接口  isOrderEvaluate -- 订单评价为true，反之为false
        {

            String url = ApiManager.serviceEvaluateUrl;
            if (isOrderEvaluate) {
                url = ApiManager.orderEvaluateUrl;
            }

            // The parameter names depend on the endpoint. With true, the form holds orderId,
            // score, content and is_add=1; with false, it holds order_id, grade and content. For
            // example, order 42 rated 4 via the order endpoint posts orderId=42 and score=4.
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .url(url)
                    .addParams(!isOrderEvaluate ? "order_id" : "orderId", "" + orderId)
                    .addParams(!isOrderEvaluate ? "grade" : "score", "" + ratingCount)
                    .addParams("content", etContent.getText().toString().trim());

            if (isOrderEvaluate) {

                postFormBuilder.addParams("is_add", "1");
            }

            // Both callbacks call dismissProgress, balancing the showProgress at the start of
            // doEvaluate.
            postFormBuilder.build().execute(new JsonCallBack<Boolean>(new TypeToken<Result<Boolean>>() {
            }.getType()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissProgress();
                    toast("网络错误，请重试", false);
                }

                @Override
                public void onResponse(Result<Boolean> response, int id) {
                    dismissProgress();
                    // Success is decided by the message field equalling this literal code, not by
                    // the Boolean data. Any other message text is shown to the user as it stands.
                    if ("000200".equals(response.getMsg())) {
                        evaluateSuccess();
                    } else {
                        evaluateFail(response.getMsg());
                    }
                }
            });
        }

    }

    private void evaluateFail(String msg) {
        toast(msg, false);
    }

    private void evaluateSuccess() {
        toast("评价成功", false);
        finish();
    }
}
