/*
 * Shows a list of shops of one type, loaded by a presenter that pushes rows or an error back
 * through setData and setErr. newInstance stores the type in the arguments and createPresenter
 * reads it from there. onCreateView then wires the recycler view, its adapter and pull-to-refresh
 * to that presenter. Tapping a row either opens the shop's detail screen or, when the host
 * activity carries a non-zero mode extra, returns the shop to the caller as a result.
 */
package com.solbevan.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.R;
import com.solbevan.app.ShopInfoActivity;
import com.solbevan.app.presenter.ShopListPresenter;
import com.solbevan.app.module.bean.ShopInfo;
import com.solbevan.app.view.ShopListView;
import com.solbevan.app.view.item.ShopItemView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

import java.util.List;

public class ShopListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ShopListView {

    /**
     * Key shared by newInstance and createPresenter; if they disagree, getInt falls back to 0.
     */
    private static final String ARG_TYPE = "type";

    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;


    /**
     * Kept beside the returned presenter so refresh and favourite taps can call its concrete
     * methods.
     */
    private ShopListPresenter shopListPresenter;

    private RecyclerArrayAdapter<ShopInfo> adapter;

    public ShopListFragment() {
    }

    /**
     * Use this rather than the bare constructor, because createPresenter calls
     * getArguments().getInt and needs the Bundle set here.
     */
    public static ShopListFragment newInstance(int type) {
        ShopListFragment fragment = new ShopListFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        shopListPresenter = new ShopListPresenter(this, getArguments().getInt(ARG_TYPE));
        return shopListPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_list, container, false);
        unbinder = ButterKnife.bind(this, v);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.divider)
                .build());

        // Each row is a ShopItemView, and its click handlers are set again on every bind so they
        // use the position of the current binding.
        adapter = new RecyclerArrayAdapter<ShopInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShopItemView(parent);
            }

            @Override
            public void OnBindViewHolder(BaseViewHolder holder, final int position) {
                super.OnBindViewHolder(holder, position);
                ShopItemView shopItemView= (ShopItemView) holder;
                shopItemView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, position);
                    }
                });
                // The favourite button passes the row's item and the tapped CheckedTextView to the
                // presenter.
                shopItemView.tvFavourite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shopListPresenter.toggleFavourite(getItem(position), (CheckedTextView) v);
                    }
                });

            }
        };

        // setAdapterWithProgress shows the progress view until data arrives, and the refresh
        // listener routes pull-to-refresh to onRefresh.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view hierarchy is gone.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        shopListPresenter.refresh();
    }


    @Override
    public void setData(List<ShopInfo> data) {
        // Replaces the whole list, so after a refresh the old rows are removed first and are not
        // shown twice.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void setErr() {
        // Switches the recycler view to its error state.
        recyclerView.showError();
    }

    private void onItemClick(View view, int position) {
        // The host activity's mode extra picks the branch; when the extra is missing it is 0, the
        // normal browsing case.
        int mode = getActivity().getIntent().getIntExtra("mode", 0);
        ShopInfo shopInfo = adapter.getItem(position);
        org.slf4j.LoggerFactory.getLogger("navigation").info("mode=" + mode);
        if (mode == 0) {
            // The clicked row view goes to the navigator along with the arguments built from the
            // shop.
            ActivityNavigator.start(getContext(), ShopInfoActivity.class, ShopInfoActivity.createArguments(shopInfo), view);
        } else {
            // Picker mode: hand the chosen shop back to the caller
            Activity activity = (Activity) getContext();
            Intent i = new Intent();
            i.putExtra("shopInfo", shopInfo);
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }


}
