/*
 * Shows the user's favourite commodities in a pull-to-refresh list and lets each row be opened or
 * removed. The list comes from CommodityActions.loadFavourites, which reports back to onResponse;
 * successful results go through setData, which caches them in data and refills the adapter.
 * onResume reloads only when that cache is null and otherwise redraws from it. A
 * FavouriteChangedEvent either reloads at once while resumed or clears the cache so the next
 * resume reloads. The interactor is built in onActivityCreated, so it exists before onResume or
 * the event subscription can use it.
 */
package com.solbevan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.R;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.event.FavouriteChangedEvent;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.presenter.ShopListPresenter;
import com.solbevan.app.view.item.CommodityFavouriteItemView;
import com.solbevan.net.ApiResponse;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import org.slf4j.LoggerFactory;

public class CommodityFavouriteListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<ApiResponse<List<Commodity>>> {
    private static final String ARG_TYPE = "type";
    /**
     * Created in onActivityCreated; used both to load the favourites and to toggle the interest
     * flag when a row's delete button is pressed.
     */
    CommodityActions commodityInteractor;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<Commodity> adapter;
    private ShopListPresenter shopListPresenter;

    /**
     * Last list handed to setData; null means nothing is cached, which makes onResume fetch from
     * the server instead of redrawing.
     */
    private List<Commodity> data;


    public static CommodityFavouriteListFragment newInstance() {
        CommodityFavouriteListFragment fragment = new CommodityFavouriteListFragment();
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        commodityInteractor = new CommodityActions(getActivity());
        // Registered only after the interactor exists, because onFavouriteChanged may call
        // onRefresh; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_shop_list, container, false);
        unbinder = ButterKnife.bind(this, v);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.divider).build());

        // Each row's click opens the commodity details, and its delete button asks the server to
        // drop that favourite.
        adapter = new RecyclerArrayAdapter<Commodity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CommodityFavouriteItemView(parent);
            }

            @Override
            public void OnBindViewHolder(BaseViewHolder holder, final int position) {
                super.OnBindViewHolder(holder, position);
                final CommodityFavouriteItemView view = (CommodityFavouriteItemView) holder;
                final Commodity commodity = getItem(position);
                view.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v, position);
                    }
                });
                view.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The commodity's interest flag is set to 1 before it is passed to
                        // toggleInterest.
                        commodity.setIsInterested(1);
                        commodityInteractor.toggleInterest(commodity, new Response.Listener<ApiResponse<Void>>() {
                            @Override
                            public void onResponse(ApiResponse<Void> response) {
                                handleDeleteResponse(response);
                            }

                            public void handleDeleteResponse(ApiResponse<Void> response) {
                                // On success the commodity leaves the adapter and the cached list.
                                // On failure only the server message is toasted.
                                if (response.isSuccess()) {
                                    adapter.remove(commodity);
                                    data.remove(commodity);
                                } else {
                                    toast(response.getMsg());
                                }
                            }
                        });
                    }
                });
            }
        };
        // Uses the progress variant so a progress view shows until the adapter is filled; a
        // swipe-to-refresh then calls onRefresh on this fragment.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFavouriteChanged(FavouriteChangedEvent event) {
        // A resumed fragment reloads now; otherwise the cache is cleared to null so the next
        // onResume fetches a fresh list rather than redrawing the old one.
        if (isResumed()) {
            onRefresh();
        } else {
            setData(null);
        }
    }


    @Override
    public void onRefresh() {
        commodityInteractor.loadFavourites(this);
    }

    @Override
    public void onResponse(ApiResponse<List<Commodity>> response) {
        // Results that arrive after the fragment's view is gone are dropped.
        if (getView() != null) {
            if (response.isSuccess()) {
                // The server id moves into shopItemId as a string and id is zeroed, e.g. id 42
                // becomes shopItemId "42" with id 0.
                for (Commodity commodity : response.getData()) {
                    commodity.setShopItemId(String.valueOf(commodity.getId()));
                    commodity.setId(0);
                }
                setData(response.getData());
            } else {
                setErr();
            }
        }
    }

    final void onItemClick(View view, int position) {
        // The host activity's mode extra, default 0, is used only for the navigation log line and
        // does not change where the click goes.
        int mode = getActivity().getIntent().getIntExtra("mode", 0);

        Commodity commodity = adapter.getItem(position);
        LoggerFactory.getLogger("navigation").info("mode=" + mode);
        // Opens the details screen with arguments built from the clicked commodity, passing the
        // row view along to the navigator.
        ActivityNavigator.start(getActivity(), CommodityInfoActivity.class, CommodityInfoActivity.createArguments(commodity), view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (data == null) {
            commodityInteractor.loadFavourites(this);
        } else {
            setData(data);
        }
    }


    /**
     * Replaces the adapter contents with list and caches the same list, so a later onResume can
     * redraw it without a network call.
     */
    public void setData(List<Commodity> list) {
        data = list;
        adapter.clear();
        adapter.addAll(list);
    }

    /**
     * Shows the recycler view's error state; the cached list in data is left unchanged.
     */
    @Override
    public void setErr() {
        recyclerView.showError();
    }
}
