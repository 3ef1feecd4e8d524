/*
 * Shows the payment result for the order and pay type passed in the extras. It offers links to the
 * order's detail screen and to GetCouponActivity.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.model.Order;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.DrawableUtils;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseSwipeBackActivity {
    @BindView(R.id.iv_pay_line_up)
    ImageView ivPayLineUp;
    @BindView(R.id.iv_pay_line_down)
    ImageView ivPayLineDown;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.layout_has_share)
    LinearLayout layoutHasShare;
    private Order order;
    /**
     * Pay type from the paytype extra; 0 when the key is absent.
     */
    private int type;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        DrawableUtils.initViewBg(ivPayLineUp, R.mipmap.line_pay);
        DrawableUtils.initViewBg(ivPayLineDown, R.mipmap.line_pay);
        // The same line image is used twice. Turning the lower one by 180 degrees mirrors it
        // against the upper one.
        ivPayLineDown.setRotation(180.0F);
        // Without an order, the arrival-time text keeps its value from the layout.
        if (order != null)
            tvArriveTime.setText(String.format("预计送达时间　%s", order.getDeliveryTime()));

        // Only type 3 hides the share block; every other value, including the default 0, leaves it
        // shown.
        if (type == 3)
            layoutHasShare.setVisibility(View.GONE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            order = extras.getParcelable("orderInfo");
            type = extras.getInt("paytype");
        }

    }

    @OnClick(R.id.tv_check_order_detail)
    void checkOrderState() {
        // Without an order there is no id to open, so the tap does nothing.
        if (order == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", order.getId());
        readyGo(OrderDetailActivity.class, bundle);
    }

    @OnClick(R.id.tv_has_share)
    void openShare() {
        // Uses readyGoThenKill, whereas the detail link uses readyGo.
        readyGoThenKill(GetCouponActivity.class);
    }
}
