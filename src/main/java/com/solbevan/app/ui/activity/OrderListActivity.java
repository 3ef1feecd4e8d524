/*
 * Shows orders in tabs backed by OrderPagerAdapter, with a badge count over each tab, and carries
 * out actions requested from order items. Two presenters are used. The list presenter is returned
 * to the base class and fetches the status counts, while the status presenter runs pay, confirm,
 * remind and the other item actions. Item actions arrive as PayOrderEvent over EventBus. Results
 * come back through the view callbacks, which refresh the counts and post a RefreshOrderListEvent
 * for the current tab.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.contant.OrderKey;
import com.solbevan.app.event.PayOrderEvent;
import com.solbevan.app.event.RefreshOrderListEvent;
import com.solbevan.app.model.Order;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderListPresenterImpl;
import com.solbevan.app.presenter.impl.OrderStatusPresenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.OrderPagerAdapter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.OrderListView;
import com.solbevan.app.view.impl.OrderStatusView;
import com.solbevan.app.widgets.BadgeView;
import com.solbevan.app.widgets.SuperViewPager;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.app.widgets.dialog.PayDialog;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListActivity extends BaseSwipeBackActivity implements OrderListView, OrderStatusView, TitleBar.TitleBarsRightListener {
    @BindView(R.id.tab_order_list)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    SuperViewPager viewPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    /**
     * Starting tab index from the orderposition extra; it is 0 when the extras or the key are
     * absent.
     */
    private int position;
    private OrderPagerAdapter orderPagerAdapter;
    private OrderListPresenterImpl presenter;
    private OrderStatusPresenter statusPresenter;
    /**
     * Badge counts in tab order, rebuilt on every setOrderStatusCount call.
     */
    private List<Integer> countList;
    /**
     * Id from the latest PayOrderEvent, returned by getOrderId.
     */
    private int orderId;

    /**
     * One badge per child of layoutTab, in child order, so index i matches child i.
     */
    private List<BadgeView> badgeViews = new ArrayList<>();

    @Override
    public Presenter createPresenter() {
        // Both presenters get this activity as their view, which is why it implements
        // OrderListView and OrderStatusView. Only the list presenter is handed back to the base
        // class.
        presenter = new OrderListPresenterImpl(this);
        statusPresenter = new OrderStatusPresenter(this);
        return presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        countList = new ArrayList<>();
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // destroy their fragments.
        viewPager.setOffscreenPageLimit(4);
        orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(orderPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // position opens a tab other than the first only if getBundleExtras has set it before this
        // runs.
        viewPager.setCurrentItem(position);
        titleBar.setTitleBarsRightListener(this);

        // Badges attach to the children of layoutTab, not to the TabLayout tabs.
        // setOrderStatusCount reads four of them, so the layout needs at least four children.
        for (int i = 0; i < layoutTab.getChildCount(); i++) {
            BadgeView badgeView = new BadgeView(mContext);
            badgeView.setTargetView(layoutTab.getChildAt(i));
            badgeView.setBadgeMargin(0, 8, 10, 0);
            badgeViews.add(badgeView);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null)
            position = extras.getInt("orderposition");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setOrderStatusCount(List<Double> data) {
        countList.clear();
        // A leading 0 shifts the server values by one. If the conversion yields [2, 1, 0, 5],
        // countList becomes [0, 2, 1, 0, 5] and the four badges get 0, 2, 1 and 0, so the first
        // tab always gets 0.
        countList.add(0);
        countList.addAll(StringUtils.doubleCastInt(data));
        KLog.i(countList);
        // Reads indices 0 to 3 of both lists, so data must supply at least three entries and
        // badgeViews must hold four, or get throws.
        for (int i = 0; i < 4; i++) {
            badgeViews.get(i).setBadgeCount(countList.get(i));
        }
    }

    @Override
    public void rightAction() {
        readyGo(SearchOrderActivity.class);
    }

    @Override
    protected void reLoadData() {
        // Reloading refreshes only the badge counts.
        presenter.getOrderStatusCount();
    }

    /**
     * 订单列表项操作事件：付款、取消、确认收货、评价、退款、删除、催单
     */
    @Subscribe
    public void doPay(PayOrderEvent event) {
        // Stored before the switch so getOrderId returns this event's id in every branch,
        // including those that pass no id to the presenter.
        orderId = event.getOrderId();
        final Order order = event.getOrder();
        switch (event.getOrderStatus()) {
            case 1:
                MobclickAgent.onEvent(mContext, "order_item_pay");
                // Only the pay branch checks for a null order; in that case it shows a toast and
                // stops instead of opening the dialog.
                if (order == null) {
                    DialogUtils.toast(mContext, "订单数据有问题，请刷新页面", false);
                    return;
                }
                PayDialog payDialog = PayDialog.newInstance();
                // Cash is turned off in this dialog. The code of the chosen pay type is passed
                // with the order to statusPresenter.pay.
                payDialog.setDisableCash();
                payDialog.setOnPayModeChoiceListener(new PayDialog.OnPayModeChoiceListener() {
                    @Override
                    public void payType(PayDialog.PayType payType) {
                        KLog.i(payType.getType());
                        KLog.i(payType.getName());
                        KLog.i(order);
                        statusPresenter.pay(order, payType.getType());
                    }
                });
                payDialog.show(mContext);
                break;
            case 2:
            case 5:
            case 6:
                // Statuses 2, 5 and 6 share one path: they pass the raw status to askThenDo
                // together with the fragment manager.
                statusPresenter.askThenDo(getSupportFragmentManager(), event.getOrderStatus());
                break;
            case 3:
                MobclickAgent.onEvent(mContext, "order_item_confirm");
                statusPresenter.doConfirmReceptionNew();
                break;
            case 4:
                MobclickAgent.onEvent(mContext, "order_item_evaluate");
                Bundle bundle = new Bundle();
                // The evaluation screen gets the order id under order_id and a true flag under the
                // key boolean.
                bundle.putInt("order_id", orderId);
                bundle.putBoolean("boolean", true);
                readyGo(ServiceEvaluateActivity.class, bundle);
                break;
            case 7:
                MobclickAgent.onEvent(mContext, "order_item_remind");
                statusPresenter.reminderOrder();
                break;
            // Any other status is ignored.
            default:
                break;
        }

    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public void requestError(String code) {
        // Codes are matched as exact strings.
        switch (code) {
            case "010202":
            case "010203":
            case "010204":
            case "010206":
            case "010207":
            case "010208":
                // The six codes above share one alert whose text comes from
                // OrderKey.getError(code). Confirming it reloads through the list presenter and
                // posts a refresh for the visible tab.
                DialogAlert alert = DialogAlert.newInstance();
                alert.setTitle("提示")
                        .setContent(OrderKey.getError(code))
                        .setContentGravity(Gravity.CENTER)
                        .setConfirmMsg("知道了");
                alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                    @Override
                    public void confirm() {
                        presenter.startLoad();
                        EventBus.getDefault().post(new RefreshOrderListEvent(viewPager.getCurrentItem()));
                    }
                });
                alert.show(mContext);
                break;
            case "010211":
                DialogUtils.toast(mContext, "付款30分钟后才能催单哦~", false);
                break;
            case "000201":
                DialogUtils.toast(mContext, "3分钟之内不能继续催单~", false);
                break;
            // Any unlisted code is shown as the raw code in a toast, with true as the last
            // argument, unlike the two fixed messages.
            default:
                DialogUtils.toast(mContext, code, true);
                break;
        }
    }

    @Override
    public void requestSuccess(String msg) {
        // The message is ignored. Any success refreshes the badge counts and posts a refresh for
        // the visible tab, identified by the ViewPager's current index.
        presenter.getOrderStatusCount();
        EventBus.getDefault().post(new RefreshOrderListEvent(viewPager.getCurrentItem()));
    }

    @Override
    public void orderDelSuccess() {
        // Deletion takes the same refresh path as any other success.
        requestSuccess("");
    }

    @Override
    public void cashPaySuccess(Order order) {
        // The three payment callbacks differ only in the PayType they pass.
        openPayResult(PayDialog.PayType.CASHPAY, order);
    }

    @Override
    public void aliPaySuccess(Order order) {
        openPayResult(PayDialog.PayType.ALIPAY, order);
    }

    @Override
    public void wechatPaySuccess(Order order) {
        openPayResult(PayDialog.PayType.WECHAPAY, order);
    }


    /**
     * Opens PayResultActivity with the order parcelled under the orderInfo key that screen reads.
     */
    private void openPayResult(PayDialog.PayType payType, Order order) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", order);
        readyGo(PayResultActivity.class, bundle);
    }
}
