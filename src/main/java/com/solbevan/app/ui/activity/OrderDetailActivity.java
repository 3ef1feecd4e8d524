/*
 * Shows one order as two swipeable tabs, status first and details second, both built for the order
 * id read from the launch extras. The title bar's right button is driven by
 * ControlComplainButtonEvent: each event sets the button's text and visibility and records whether
 * a complaint exists. Tapping the button opens HasComplainActivity or NotComplainActivity with the
 * same order id. orderId must be set by getBundleExtras before initViewsAndEvents builds the
 * fragments, or they receive 0.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.event.ControlComplainButtonEvent;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.OrderDetailPagerAdapter;
import com.solbevan.app.ui.fragment.OrderDetail.OrderDetailFragment;
import com.solbevan.app.ui.fragment.OrderDetail.OrderStatusFragment;
import com.solbevan.app.widgets.SuperViewPager;
import com.solbevan.app.widgets.TitleBar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderDetailActivity extends BaseSwipeBackActivity implements TitleBar.TitleBarsRightListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tab_order_detail)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    SuperViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Bundle.getInt returns 0 when the "order_id" key is missing.
     */
    private int orderId;
    /**
     * Stays false until an event arrives, so an early tap goes to NotComplainActivity.
     */
    private boolean complain;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setTitleBarsRightListener(this);
        // With only two pages, a limit of 2 keeps the hidden page alive, so neither fragment is
        // rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        // The order of adding sets the tab order: index 0 is status and index 1 is details.
        fragments.add(OrderStatusFragment.newInstance(orderId));
        fragments.add(OrderDetailFragment.newInstance(orderId));
        OrderDetailPagerAdapter adapter = new OrderDetailPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pager, so choosing a tab changes the page and swiping changes the
        // selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getInt("order_id");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Subscribe
    public void showComplained(ControlComplainButtonEvent event){
        // Saved for rightAction, which uses it to choose the next screen.
        complain = event.isComplain();
        // When the event says hide, the text is cleared here and the view is also set to GONE
        // below.
        titleBar.setRightText(event.isShow() ? "投诉" : "");
        KLog.i("show : " + event.isShow());
        KLog.i("complain : " + event.isComplain());
        titleBar.getRightView().setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void rightAction() {
        Bundle bundle = new Bundle();
        // The same key this activity reads in getBundleExtras.
        bundle.putInt("order_id", orderId);
        // For example, after an event with complain true, a tap opens HasComplainActivity for this
        // order.
        if (complain) {
            readyGo(HasComplainActivity.class,bundle);
        } else {
            readyGo(NotComplainActivity.class,bundle);
        }
    }
}
