/*
 * Lists the orders of one type in a pull-to-refresh list and shows an empty layout when there are
 * none. newInstance stores the type in the arguments, onCreate reads it back, and getOrderType
 * exposes it to the presenter. A pull refresh shows a loading dialog and asks the presenter to
 * refresh. Results arrive through setData, which fills the list and switches load-more on or off,
 * or through setErr. Both of these dismiss the dialog and end the refresh animation.
 */
package com.solbevan.app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbevan.app.R;
import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.presenter.OrderListPresenter;
import com.solbevan.app.module.bean.Order;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.view.OrderListView;
import com.solbevan.app.view.item.OrderItemView;
import com.solbevan.app.widgets.EmptyLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

import java.util.List;

public class OrderListFragment extends BaseFragment implements OrderListView, LRecyclerView.LScrollListener {
    private int type;
    private static final String ARG_TYPE = "type";
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.empty_frame)
    EmptyLayout emptyLayout;
    private OrderListPresenter orderListPresenter;
    private RecyclerArrayAdapter<Order> adapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private Dialog loadingDialog;

    /**
     * Android recreates fragments through this no-argument constructor, so the type travels in the
     * arguments Bundle instead of a constructor parameter.
     */
    public OrderListFragment() {

    }

    /**
     * @return A new instance of fragment OrderListFragment.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        orderListPresenter = new OrderListPresenter(this);
        return orderListPresenter;
    }

    @Override
    public int getOrderType() {
        return type;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type keeps its default of 0; setOrderType can still change it
        // later.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // OrderItemView builds every order row. The adapter is then wrapped for the LRecyclerView
        // below.
        adapter = new RecyclerArrayAdapter<Order>(getActivity()) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OrderItemView(parent);
            }
        };
        loadingDialog = new CustomProgress(getContext());
        // Sets the footer layout that the adapter shows once setData calls stopMore.
        adapter.setNoMore(R.layout.listitem_no_more);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(getContext(), adapter);
        // Registers this fragment, so a pull refresh reaches onRefresh.
        recyclerView.setLScrollListener(this);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        return view;
    }

    @Override
    public void onScrolled(int i, int i2) {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onBottom() {

    }

    @Override
    public void setData(List<Order> list, boolean hasMore) {
        loadingDialog.dismiss();
        recyclerView.refreshComplete();
        // Only a non-empty result changes the adapter's rows. It replaces all of them with clear
        // followed by addAll rather than appending, so each call carries the full list.
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setEmptyTypeWithButton(1, "暂时没有订单喔,快去挑选吧", "");
            emptyLayout.show();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.hide();
            adapter.clear();
            adapter.addAll(list);
        }
        // hasMore decides whether the adapter keeps offering more rows or shows the no-more
        // footer.
        if (!hasMore) {
            adapter.stopMore();
        } else {
            adapter.resumeMore();
        }
    }

    @Override
    public void setOrderType(int type) {
        // Replaces the type read from the arguments; later calls to getOrderType return this
        // value.
        this.type = type;
    }

    @Override
    public void onRefresh() {
        // The dialog is shown before the presenter call; setData or setErr dismisses it.
        loadingDialog.show();
        orderListPresenter.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only ends the loading dialog and the refresh animation; the list and the empty layout keep
     * their current state.
     */
    @Override
    public void setErr() {
        loadingDialog.dismiss();
        recyclerView.refreshComplete();
    }
}
