/*
 * Searches the user's orders by keyword and lets the user act on the results. A typed or tapped
 * keyword goes through gotoSearch, which saves it as history, reloads the history tags and asks
 * the search presenter for results. The presenter answers through setSearchData or showEmpty. An
 * action chosen on a listed order arrives as a PayOrderEvent in doPay, which hands it to the
 * status presenter, often after a dialog. Status results, whether success or error, and deletions
 * all rerun the search so the list reflects the new state.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.event.PayOrderEvent;
import com.solbevan.app.model.Order;
import com.solbevan.app.model.OrderSearchHistory;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderSearchPresenterImpl;
import com.solbevan.app.presenter.impl.OrderStatusPresenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.OrderItemAdapter;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.view.impl.OrderSearchView;
import com.solbevan.app.view.impl.OrderStatusView;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.app.widgets.dialog.PayDialog;
import com.solbevan.app.widgets.recycler.adapter.BaseRecyclerAdapter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the view for both presenters and as the item click listener of the result adapter.
 */
public class SearchOrderActivity extends BaseSwipeBackActivity implements OrderSearchView, OrderStatusView,
        BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.list_history)
    TagFlowLayout listHistory;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;
    @BindView(R.id.recy_order)
    RecyclerView recyOrder;

    /**
     * The search presenter is the one returned to the base class from createPresenter.
     * statusPresenter is held only here and serves the order actions started in doPay.
     */
    private OrderSearchPresenterImpl presenter;
    private OrderStatusPresenter statusPresenter;

    /**
     * One list instance is given to the adapter and refilled in place by setSearchData, so the
     * adapter always reads the latest results.
     */
    private List<Order> ordersList = new ArrayList<>();

    private OrderItemAdapter orderItemAdapter;
    /**
     * Set by doPay from each event and returned by getOrderId. It stays 0 until the first event
     * arrives.
     */
    private int orderId;

    @Override
    public Presenter createPresenter() {
        presenter = new OrderSearchPresenterImpl(this);
        statusPresenter = new OrderStatusPresenter(this);
        return presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // Converts 10dp to pixels for the transparent spacing the decoration adds between order
        // cards.
        int spaceTop = DisplayUtil.dip2px(getContext(), 10.0F);
        recyOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        recyOrder.addItemDecoration(new SpacesItemDecoration(0, spaceTop, getResources().getColor(R.color.transparent)));
        etSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts either the keyboard's search action or a hardware Enter key. event can
                // be null for keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchContent = etSearchContent.getText().toString().trim();
                    // Empty input is not consumed: returning false lets the editor do its default
                    // handling.
                    if (!TextUtils.isEmpty(searchContent)) {
                        gotoSearch();
                        handled = true;
                    }
                }
                return handled;
            }
        });
        showSoftInput(etSearchContent);
    }

    /**
     * 搜索按钮
     */
    @OnClick(R.id.tv_search)
    void doSearch() {
        gotoSearch();
    }

    private void gotoSearch() {
        String keyword = etSearchContent.getText().toString().trim();
        // The caret goes to the trimmed length, so for "  ab" (length 4) it lands at 2. For empty
        // text it lands at 0, and nothing else happens.
        etSearchContent.setSelection(keyword.length());
        if (!TextUtils.isEmpty(keyword)) {
            hideSoftInput();
            OrderSearchHistory bean = new OrderSearchHistory();
            bean.setKeyword(keyword);
            // The history tags are reloaded only when the record was saved; the search runs either
            // way.
            if (bean.save()) {
                presenter.queryHistory();
            }
            // No keyword is passed here; getContent returns the same trimmed text from the search
            // box.
            presenter.doOrderSearch();
        }
    }

    /**
     * 清空搜索框内容
     */
    @OnClick(R.id.iv_clear_text)
    void clearText() {
        // The results are hidden as well, but the history tags are left as they are.
        etSearchContent.setText("");
        if (recyOrder.getVisibility() == View.VISIBLE) {
            recyOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 返回键
     */
    @OnClick(R.id.ib_back)
    void actionBack() {
        finish();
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
        // Hiding the list keeps the results of an earlier search from staying on screen after a
        // miss.
        toast("搜索不到该订单", false);
        recyOrder.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 获取编辑框中搜索的内容
     */
    @Override
    public String getContent() {
        return etSearchContent.getText().toString().trim();
    }

    /**
     * 设置搜索得到的新的数据
     *
     * @param orderList 订单数据
     */
    @Override
    public void setSearchData(List<Order> orderList) {
        // The list must be made visible here because clearText and showEmpty hide it.
        recyOrder.setVisibility(View.VISIBLE);
        // Clearing and refilling keeps the same list reference that the adapter was built with.
        ordersList.clear();
        ordersList.addAll(orderList);
        dismissLoading();
        recyOrder.setVisibility(View.VISIBLE);
        // The adapter is built on the first result set, marked as serving search, and reused
        // afterwards with notifyDataSetChanged.
        if (orderItemAdapter == null) {
            orderItemAdapter = new OrderItemAdapter(recyOrder, ordersList, R.layout.listitem_order);
            orderItemAdapter.setFromSearch(true);
            orderItemAdapter.setOnItemClickListener(this);
            recyOrder.setAdapter(orderItemAdapter);
        } else {
            orderItemAdapter.notifyDataSetChanged();
        }
        //下面这句代码是让适配器始终处于加载更多完毕状态
        orderItemAdapter.setState(2);
    }

    /**
     * 加载历史搜索的数据
     *
     * @param orderSearchHistories history
     */
    @Override
    public void setSearchHistory(final List<OrderSearchHistory> orderSearchHistories) {
        // A new tag adapter is set on every call, so the tags always match the list just loaded.
        listHistory.setAdapter(new TagAdapter<OrderSearchHistory>(orderSearchHistories) {
            @Override
            public View getView(FlowLayout parent, int position, OrderSearchHistory orderSearchHistory) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_history,
                        listHistory, false);
                tv.setText(orderSearchHistory.getKeyword());
                return tv;
            }
        });
        listHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                MobclickAgent.onEvent(mContext, "search_order_click_tag");
                // position indexes the list captured for this adapter. A later reload installs a
                // new listener that holds the new list.
                String keyWord = orderSearchHistories.get(position).getKeyword();
                KLog.i(keyWord);
                etSearchContent.setText(keyWord);
                // Tapping a tag runs a full search, which also saves that keyword as history
                // again.
                gotoSearch();
                return false;
            }
        });
    }


    /**
     * 清空所有历史
     */
    @OnClick(R.id.iv_clear_history)
    void clearHistory() {
        MobclickAgent.onEvent(mContext, "search_order_clear_history");
        DialogAlert alert = DialogAlert.newInstance();
        alert.setTitle("确认删除全部历史搜索记录?");
        alert.setCancelMsg("取消");
        alert.setConfirmMsg("确定");
        alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
            @Override
            public void confirm() {
                // History is deleted only after the user confirms; cancelling does nothing.
                presenter.delAllHistory();
            }
        });
        alert.show(mContext);
    }

    @Override
    public int getOrderId() {
        // Returns the id stored by the most recent doPay, or 0 before any event.
        return orderId;
    }

    @Override
    public void requestError(String msg) {
        // A failed or successful status action both repeat the search.
        presenter.doOrderSearch();
    }

    @Override
    public void requestSuccess(String msg) {
        // Reruns the search so the listed order shows its new status.
        presenter.doOrderSearch();
    }

    @Override
    public void orderDelSuccess() {
        // The results are also reloaded after a deletion, instead of removing the order locally.
        presenter.doOrderSearch();
    }

    @Override
    public void cashPaySuccess(Order order) {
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
     * The three pay callbacks differ only in the PayType they pass. The order travels to
     * PayResultActivity as a Parcelable under "orderInfo".
     */
    private void openPayResult(PayDialog.PayType payType, Order order) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", order);
        readyGo(PayResultActivity.class, bundle);
    }


    @Override
    public void onItemClick(View view, Object itemBean, int position) {
        // A tap that arrives too soon after the previous one is ignored, so the same detail screen
        // is not opened twice.
        if (!ButtonUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            MobclickAgent.onEvent(mContext, "search_order_click_history_item");
            // The item is cast to Order, since the adapter's items come from ordersList.
            bundle.putInt("order_id", ((Order) itemBean).getId());
            readyGo(OrderDetailActivity.class, bundle);
        }
    }

    /**
     * Handles an action chosen on an order. orderId is stored first so getOrderId() reports it for
     * the status presenter. Runs before, and stops, the order list screen that may lie beneath.
     */
    @Subscribe(priority = 1)
    public void doPay(PayOrderEvent event) {
        // This cancellation is allowed because the default POSTING thread mode calls this method
        // on the posting thread. It happens for every status value, including values that no case
        // below handles.
        EventBus.getDefault().cancelEventDelivery(event);
        orderId = event.getOrderId();
        final Order order = event.getOrder();
        // Status values without a case do nothing further, although orderId has already been
        // updated and delivery cancelled.
        switch (event.getOrderStatus()) {
            case 1:
                // Paying needs the order object. Without it, the user is asked to refresh instead
                // of seeing the pay dialog.
                if (order != null) {
                    PayDialog payDialog = PayDialog.newInstance();
                    payDialog.setDisableCash();
                    payDialog.setOnPayModeChoiceListener(new PayDialog.OnPayModeChoiceListener() {
                        @Override
                        public void payType(PayDialog.PayType type) {
                            KLog.i(type.getType());
                            KLog.i(type.getName());
                            KLog.i(order);
                            // Only type.getType() reaches the presenter; the name and the order
                            // are only logged.
                            statusPresenter.pay(order, type.getType());
                        }
                    });
                    payDialog.show(mContext);
                } else {
                    DialogUtils.toast(mContext, "订单数据有问题，请刷新页面", false);
                }
                break;
            case 4:
                // Passing "boolean" true makes ServiceEvaluateActivity treat this as an order
                // evaluation and post to its order endpoint with this id.
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", orderId);
                bundle.putBoolean("boolean", true);
                readyGo(ServiceEvaluateActivity.class, bundle);
                break;
            case 3:
                DialogAlert confirmReceiptAlert = DialogAlert.newInstance();
                confirmReceiptAlert.setTitle("是否已经收到商品！？");
                confirmReceiptAlert.setCancelMsg("取消");
                confirmReceiptAlert.setConfirmMsg("确定");
                confirmReceiptAlert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                    @Override
                    public void confirm() {
                        // Receipt is confirmed only after the user agrees in the dialog.
                        statusPresenter.doConfirmReceptionNew();
                    }
                });
                confirmReceiptAlert.show(mContext);
                break;
            case 7:
                // A reminder is sent straight to the presenter, with no dialog.
                statusPresenter.reminderOrder();
                break;
            // 2 and 5 cancel or ask for a refund with a reason; 6 deletes after a confirm.
            case 2:
            case 5:
            case 6:
                // The status value itself is passed on so the presenter can tell the three actions
                // apart.
                statusPresenter.askThenDo(getSupportFragmentManager(), event.getOrderStatus());
                break;
        }
    }
}
