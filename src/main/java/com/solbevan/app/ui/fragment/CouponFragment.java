/*
 * Shows one tab of coupons in a RecyclerView and acts as the CouponView for a CouponPresenterImpl.
 * The tab index arrives through newInstance arguments, and getType returns it to the presenter as
 * a 1-based type. Each time the fragment becomes visible to the user, the presenter loads again.
 * Results come back through setCouponList, or through the loading, empty and network-error
 * callbacks, which switch the states that BaseFragment shows over the list.
 */
package com.solbevan.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.CouponPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.ui.adapter.CouponItemAdapter;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.view.impl.CouponView;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 该模块用于展示优惠券页
 */
public class CouponFragment extends BaseFragment implements CouponView {
    /**
     * Zero-based tab index, read from the "current_item" argument in onCreate. It stays 0 if no
     * arguments were set.
     */
    private int position;

    @BindView(R.id.recy_coupon)
    RecyclerView recyCoupon;
    private List<Coupon> coupons = new ArrayList<>();
    private CouponPresenterImpl presenter;
    private CouponItemAdapter couponItemAdapter;
    private HeaderAndFooterWrapper andFooterWrapper;

    public static CouponFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("current_item", position);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyCoupon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("current_item");
        }
    }

    @Override
    public Presenter createPresenter() {
        // Kept in a field because the visibility callbacks and the network-error retry call
        // startLoad on it.
        presenter = new CouponPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void onFirstUserVisible() {
        presenter.startLoad();
    }

    @Override
    protected void onUserVisible() {
        // Reloads every time the tab becomes visible again, so coupons refresh whenever the user
        // comes back to the tab.
        presenter.startLoad();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // A 10 dp gap between items, converted to pixels for the transparent spacing decoration.
        int spacingInPixels = DisplayUtil.dip2px(getContext(), 10);
        recyCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyCoupon.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels, getResources().getColor(R.color.transparent)));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showLoading(String title) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty("空空如也～", null);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {
        // The retry click starts the same load as becoming visible does.
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startLoad();
            }
        });
    }

    @Override
    public int getType() {
        // For example, the tab at position 0 reports type 1 and position 2 reports type 3.
        return position + 1;
    }

    @Override
    public void setCouponList(List<Coupon> data) {
        // Removes any empty, error or loading state before showing the data.
        toggleRestore();
        // Changes the list the adapter was built on in place, so the later notify shows the new
        // data without a new adapter.
        coupons.clear();
        coupons.addAll(data);
        KLog.e(coupons.size());
        // The adapter and its wrapper are made only once, on the first result, and that is also
        // when the footer view is added.
        if (couponItemAdapter == null) {
            couponItemAdapter = new CouponItemAdapter(mContext, R.layout.item_coupon, coupons);
            andFooterWrapper = new HeaderAndFooterWrapper(couponItemAdapter);
            andFooterWrapper.addFootView(new RecyFootView(mContext));
            recyCoupon.setAdapter(andFooterWrapper);
        } else {
            // Notifies the wrapper instead of the inner adapter, so the wrapper's footer row is
            // counted with the coupons.
            andFooterWrapper.notifyDataSetChanged();
        }
    }
}
