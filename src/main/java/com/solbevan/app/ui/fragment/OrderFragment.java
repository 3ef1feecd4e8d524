/*
 * Shows one tab of the order list, chosen by a position index passed in the arguments Bundle and
 * sent to the presenter as the order type. The presenter reads its paging input through getLastId
 * and getOrderType and returns results through setData, showEmpty, showError and noLogin.
 * Pull-to-refresh, each later time the tab becomes visible, and a RefreshOrderListEvent for this
 * tab all reset lastId to 0 and set isRefresh before calling startLoad. A pull-up at the bottom of
 * the list calls startLoad without that reset, so the request carries the id of the last order
 * already loaded.
 */
package com.solbevan.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.event.RefreshOrderListEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.Order;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderPresenterImpl;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.OrderDetailActivity;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.ui.adapter.OrderItemAdapter;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.OrderView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.recycler.adapter.BasePullUpRecyclerAdapter;
import com.solbevan.app.widgets.recycler.adapter.BaseRecyclerAdapter;
import com.socks.library.KLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表
 *
 */
public class OrderFragment extends BaseFragment implements OrderView, BaseRecyclerAdapter.OnItemClickListener, BasePullUpRecyclerAdapter.OnPullUpListener {

    @BindView(R.id.recy_order)
    RecyclerView cRecyclerView;
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;
    @BindView(R.id.layout_empty)
    EmptyLayout emptyLayout;
    /**
     * Tab index read from the arguments. It is also the order type sent to the presenter and the
     * filter for RefreshOrderListEvent.
     */
    private int position;
    private OrderPresenterImpl presenter;
    private OrderItemAdapter orderItemAdapter;
    /**
     * Paging cursor holding the id of the last order in the latest batch; 0 asks for the list from
     * the start.
     */
    private int lastId = 0;
    /**
     * Set just before a reload from the start and cleared at the end of setData, so only the batch
     * that answers that reload reaches the adapter with true.
     */
    private boolean isRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing key leave the tab at position 0.
            position = bundle.getInt("orderposition", 0);
        }
    }

    /**
     * Stores the position under the same key that onCreate reads, so the value survives when the
     * system re-creates the fragment from its arguments.
     */
    public static OrderFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("orderposition", position);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new OrderPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void onFirstUserVisible() {
        KLog.i("position:" + position);
        showLoading();
        // The first time the tab is shown, the loading indicator appears and lastId is still 0, so
        // the first page is requested.
        presenter.startLoad();
    }

    @Override
    protected void onUserVisible() {
        // Each later time the tab is shown, the list is reloaded from the start without the
        // loading indicator.
        isRefresh = true;
        lastId = 0;
        presenter.startLoad();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // 10dp converted to pixels for the spacing between order items, drawn with a transparent
        // colour.
        int space = DisplayUtil.dip2px(getContext(), 10);
        cRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cRecyclerView.addItemDecoration(new SpacesItemDecoration(0, space, getResources().getColor(R.color.transparent)));

        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                isRefresh = true;
                lastId = 0;
                presenter.startLoad();
            }
        });
    }

    @Subscribe
    public void refreshOrder(RefreshOrderListEvent event) {
        // 只刷新对应的fragment
        if(event.getOption() == position) {
            isRefresh = true;
            lastId = 0;
            presenter.startLoad();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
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
        // Any running pull-to-refresh animation is ended before the list is hidden in favour of
        // the empty view.
        ptrFrameLayout.refreshComplete();
        ptrFrameLayout.setVisibility(View.GONE);
        emptyLayout.setEmptyMessage("暂时没有订单喔，快去挑选吧~");
        emptyLayout.setBtnMessage("逛下超市");
        emptyLayout.setShowEmptyButton(true);
        emptyLayout.setEmptyButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view's button asks the host to switch to the index tab through an
                // event, then closes this fragment's activity.
                EventBus.getDefault().post(new ChangeTabEvent(R.id.rb_index));
                getActivity().finish();
            }
        });
        emptyLayout.showEmpty();
    }

    @Override
    public void showError(String error) {
        // Only the refresh animation is ended; the rows already shown stay.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public String getLastId() {
        // Sent as a string, so a cursor of 0 becomes "0".
        return lastId + "";
    }

    @Override
    public String getOrderType() {
        // The tab position itself is the order type, so tab 2 requests type "2".
        return position + "";
    }

    @Override
    public void noLogin() {
        // The local login is cleared before the login screen opens.
        LoginUtils.getInstance().signOut();
        readyGo(LoginActivity.class);
    }

    @Override
    public void setData(List<Order> data) {
        // Brings the list back in case showEmpty hid it earlier.
        ptrFrameLayout.setVisibility(View.VISIBLE);
        emptyLayout.hide();
        ptrFrameLayout.refreshComplete();
        // The cursor moves to the id of the last row, so a page ending with order 57 makes the
        // next pull-up send "57". An empty page leaves the cursor unchanged.
        if(!data.isEmpty())
            lastId = data.get(data.size() - 1).getId();
        // The first batch creates the adapter over this list, wires item clicks and pull-up
        // paging, and attaches it to the RecyclerView.
        if(orderItemAdapter == null) {
            orderItemAdapter = new OrderItemAdapter(cRecyclerView, data,
                    R.layout.listitem_order);
            orderItemAdapter.setOnItemClickListener(this);
            cRecyclerView.setAdapter(orderItemAdapter);
            orderItemAdapter.setPullUpListener(this);
        }else {
            if(StringUtils.isEmpty(data)){
                // An empty later batch sets the adapter state to 2 before the batch is passed on.
                orderItemAdapter.setState(2);
            }
            // Later batches go to the existing adapter together with the isRefresh flag.
            orderItemAdapter.refresh(data, isRefresh);
        }
        // Cleared so that batches from pull-up paging reach the adapter with false.
        isRefresh = false;
    }


    @Override
    public void onItemClick(View view, Object data, int position) {
        // Fast double taps are ignored, so one tap opens one detail screen.
        if (!ButtonUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            // The detail screen receives the order id under "order_id".
            bundle.putInt("order_id", ((Order) data).getId());
            readyGo(OrderDetailActivity.class, bundle);
        }
    }

    @Override
    public void onBottom(int state) {
        // Only state 1 starts a load. lastId is kept, so the request continues after the last
        // order already loaded.
        if(state == 1) {
            presenter.startLoad();
        }
    }
}
