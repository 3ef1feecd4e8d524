/*
 * Lists the coupons of one type in an LRecyclerView with pull-to-refresh, fed by a
 * CouponPresenter. The type comes from the fragment arguments and reaches the presenter through
 * getCouponType. A refresh shows a loading dialog and asks the presenter to reload; the presenter
 * answers through setData or setErr, and both end the refresh animation. The presenter is created
 * in createPresenter and detached in onDestroyView.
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
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.presenter.CouponPresenter;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.view.CouponView;
import com.solbevan.app.view.CouponItemDecoration;
import com.solbevan.app.view.item.CouponViewHolder;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;

public class CouponListFragment extends BaseFragment implements CouponView, LRecyclerView.LScrollListener {
    private Unbinder unbinder;
    @BindView(R.id.coupon_recyclerView)
    LRecyclerView recyclerView;
    private RecyclerArrayAdapter<Coupon> adapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CouponPresenter presenter;
    private Dialog loadingDialog;
    /**
     * Coupon type read from the "type" argument; stays 0 when there are no arguments or no such
     * key.
     */
    private int type;

    private static final String ARG_TYPE = "type";

    @Override
    public Presenter createPresenter() {
        presenter = new CouponPresenter(this);
        return presenter;
    }

    @Override
    public int getCouponType() {
        return type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        unbinder = ButterKnife.bind(this, v);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerArrayAdapter<Coupon>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CouponViewHolder(parent);
            }
        };
        // The gap between coupon rows is one divider dimension in pixels, handed to
        // CouponItemDecoration.
        int SPACE = 1 * getResources().getDimensionPixelSize(R.dimen.divider);
        recyclerView.addItemDecoration(new CouponItemDecoration(SPACE));

        // The LRecyclerView gets this wrapping adapter rather than the coupon adapter itself,
        // while row views still come from CouponViewHolder; this fragment receives its scroll and
        // refresh callbacks.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), adapter);
        recyclerView.setLScrollListener(this);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        loadingDialog = new CustomProgress(getContext());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Detached alongside the unbinding, since the presenter's results land in setData and
        // setErr, which use this fragment's views.
        presenter.detach();
    }

    @Override
    public void onRefresh() {
        // This loading dialog is dismissed in setData or setErr.
        loadingDialog.show();
        presenter.onRefresh();
    }

    /**
     * The scroll callbacks other than onRefresh do nothing, so loading starts only from a refresh.
     */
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
    public void onScrolled(int distanceX, int distanceY) {

    }

    @Override
    public void setData(List<Coupon> data) {
        loadingDialog.dismiss();
        // Stops the refresh indicator, then the list is replaced with data.
        recyclerView.refreshComplete();
        adapter.clear();
        adapter.addAll(data);
        if (data != null && data.isEmpty()) {
        }

    }

    @Override
    public void setErr() {
        // On failure the current list stays on screen; only the dialog and the refresh indicator
        // are cleared.
        loadingDialog.dismiss();
        recyclerView.refreshComplete();
    }
}
