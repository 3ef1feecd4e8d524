/*
 * Lists the coupons usable for an order and returns the one the user taps. The order id comes from
 * the extras, and loadCoupon fetches the list by GET; pull-to-refresh and the network-error retry
 * both call loadCoupon again. The first successful load builds the adapter behind a footer
 * wrapper, and later loads refill the same list in place. Tapping an item posts a
 * ChangeCouponEvent on the default EventBus and closes the screen.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.event.ChangeCouponEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.ListCallBack;
import com.solbevan.app.net.ListResult;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.CouponItemAdapter;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AvailCouponActivity extends BaseSwipeBackActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.recy_coupon)
    RecyclerView recyCoupon;

    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;

    /**
     * The same list instance is handed to the adapter, so setData must change its contents rather
     * than replace it.
     */
    private List<Coupon> coupons = new ArrayList<>();

    private CouponItemAdapter couponItemAdapter;

    private HeaderAndFooterWrapper andFooterWrapper;

    /**
     * Stays 0 when the activity is started without extras.
     */
    private int orderId;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // 10 dp is converted to pixels for the item spacing.
        int leftRight = DisplayUtil.dip2px(mContext, 10);
        recyCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        recyCoupon.addItemDecoration(new SpacesItemDecoration(0, leftRight, getResources().getColor(R.color.transparent)));
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                loadCoupon();
            }
        });
        loadCoupon();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_avail_coupon;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            orderId = extras.getInt("order_id");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrFrameLayout;
    }

    /**
     * Sends order_id as a string parameter. A transport error shows the network-error view with
     * retry, a success fills the list, and an unsuccessful response shows the empty view.
     */
    private void loadCoupon() {
        OkHttpUtils.get()
                .url(ApiManager.couponByOrderUrl)
                .addParams("order_id", orderId + "")
                .build()
                .execute(new ListCallBack<Coupon>(new TypeToken<List<Coupon>>() {}.getType()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 加载失败，点击重试
                        toggleNetworkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCoupon();
                            }
                        });
                    }

                    @Override
                    public void onResponse(ListResult<Coupon> response, int id) {
                        if (response.isSuccess()) {
                            setData(response.getData());
                        } else {
                            toggleShowEmpty("无可用", null);
                        }
                    }
                });
    }

    /**
     * Data must be non-null for addAll; the adapter and wrapper are built once, and later calls
     * only notify.
     */
    private void setData(List<Coupon> data) {
        toggleRestore();
        ptrFrameLayout.refreshComplete();
        coupons.clear();
        coupons.addAll(data);
        if (couponItemAdapter == null) {
            couponItemAdapter = new CouponItemAdapter(mContext, R.layout.item_coupon, coupons);
            couponItemAdapter.setOnItemClickListener(this);
            andFooterWrapper = new HeaderAndFooterWrapper(couponItemAdapter);
            andFooterWrapper.addFootView(new RecyFootView(mContext));
            recyCoupon.setAdapter(andFooterWrapper);
        } else {
            // The wrapper is notified because it, not the inner adapter, is attached to the
            // RecyclerView.
            andFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped coupon is posted before finish, so subscribers receive it as this screen
        // closes.
        EventBus.getDefault().post(new ChangeCouponEvent(coupons.get(position)));
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
