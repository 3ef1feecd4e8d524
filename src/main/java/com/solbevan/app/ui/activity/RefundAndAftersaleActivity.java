/*
 * Shows a pull-to-refresh list of orders and opens an order's detail screen when it is tapped. An
 * OrderPresenterImpl loads the orders and reports back through the OrderView callbacks. setData
 * fills or refreshes the list, showEmpty swaps in an empty-state panel, showNetError shows a retry
 * screen, and noLogin opens the login screen. Pull-to-refresh and reLoadData both set isRefresh
 * before asking the presenter again.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.Order;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.OrderItemAdapter;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.view.impl.OrderView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.recycler.adapter.BaseRecyclerAdapter;
import com.socks.library.KLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefundAndAftersaleActivity extends BaseSwipeBackActivity implements OrderView, TitleBar.TitleBarsRightListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recy_order)
    RecyclerView recyOrder;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;
    @BindView(R.id.layout_empty)
    EmptyLayout emptyLayout;
    /**
     * Kept as its concrete type so the refresh handler, the retry listener and reLoadData can call
     * startLoad on it.
     */
    private OrderPresenterImpl presenter;
    /**
     * Created by the first setData call and reused after that.
     */
    private OrderItemAdapter orderItemAdapter;
    /**
     * Passed to the adapter's refresh in setData. Only pull-to-refresh and reLoadData set it.
     */
    private boolean isRefresh;//是否下拉刷新
    @Override
    public Presenter createPresenter() {
        // The base starts the first load once the views are set up. Results come back through
        // setData, showEmpty or showNetError.
        presenter=new OrderPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // 10 dp is converted to pixels for the item decoration, so the gap keeps the same physical
        // size on any screen density.
        int spacing = DisplayUtil.dip2px(mContext, 10);
        recyOrder.setLayoutManager(new LinearLayoutManager(mContext));
        recyOrder.addItemDecoration(new SpacesItemDecoration(0, spacing, getResources().getColor(R.color.transparent)));
        titleBar.setTitleBarsRightListener(this);
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                // The flag is set before startLoad so that setData, which runs later with the
                // result, passes it to the adapter.
                isRefresh=true;
                presenter.startLoad();
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refund_and_after_sale;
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
        return recyOrder;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        KLog.i("empty");
        // Stops the refresh spinner first, then hides the whole list container so only the empty
        // panel is visible.
        ptrFrameLayout.refreshComplete();
        ptrFrameLayout.setVisibility(View.GONE);
        emptyLayout.setEmptyMessage("暂时没有订单喔，快去挑选吧~");
        emptyLayout.setBtnMessage("逛下超市");
        emptyLayout.setShowEmptyButton(true);
        emptyLayout.setEmptyButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners for ChangeTabEvent receive the rb_index id, and this screen closes
                // itself right after posting.
                EventBus.getDefault().post(new ChangeTabEvent(R.id.rb_index));
                finish();
            }
        });
        emptyLayout.showEmpty();
    }

    @Override
    public void showError(String error) {
        // Only ends the refresh animation. No message is shown for this error.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showNetError() {
        KLog.i("网络错误");
        // The retry listener calls startLoad directly, without setting isRefresh.
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.startLoad();
            }
        });
    }

    @Override
    public String getLastId() {
        return "0";
    }

    @Override
    public String getOrderType() {
        return "5";
    }

    @Override
    public void noLogin() {
        readyGo(LoginActivity.class);
    }

    @Override
    public void setData(List<Order> data) {
        toggleRestore();
        ptrFrameLayout.refreshComplete();
        // The first result creates the adapter with the list and attaches the click listener.
        // Later results go through refresh together with the isRefresh flag.
        if (orderItemAdapter==null){
            orderItemAdapter=new OrderItemAdapter(recyOrder,data, R.layout.listitem_order);
            orderItemAdapter.setOnItemClickListener(this);
            recyOrder.setAdapter(orderItemAdapter);
        }else {
            orderItemAdapter.refresh(data,isRefresh);
        }
    }

    @Override
    public void rightAction() {
        //跳转搜索订单页面
        readyGo(SearchOrderActivity.class);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // A click that follows another one too closely is ignored, so a double tap opens only one
        // detail screen.
        if(!ButtonUtils.isFastDoubleClick()){
            Bundle bundle=new Bundle();
            // The item is cast to Order, and its id is passed under the key order_id.
            bundle.putInt("order_id",((Order)data).getId());
            readyGo(OrderDetailActivity.class,bundle);
        }
    }

    @Override
    protected void reLoadData() {
        // Same sequence as pull-to-refresh, so setData treats a reload as a refresh.
        isRefresh=true;
        presenter.startLoad();
    }
}
