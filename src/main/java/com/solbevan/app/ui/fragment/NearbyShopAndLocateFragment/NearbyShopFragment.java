/*
 * Shows shops near the current position, with pull-to-refresh, and lets the user switch to one.
 * The presenter loads on the first show and on each pull. It reads the position through
 * getLocation, which takes it from ContantManager. It answers with setData, showEmpty or
 * showNetError, and each of these ends the refresh. Tapping a shop posts a ChangeLatlngEvent
 * carrying the shop's point and id, then closes the screen; the locate link only posts a
 * TurnToLocateEvent.
 */
package com.solbevan.app.ui.fragment.NearbyShopAndLocateFragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.R;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.event.ChangeLatlngEvent;
import com.solbevan.app.event.TurnToLocateEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.NearbyShopPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.NearbyShopView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.OrderRatingBar;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearbyShopFragment extends BaseFragment implements NearbyShopView, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.recy_shop)
    CRecyclerView recyclerView;
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;

    private NearbyShopPresenterImpl presenter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private List<ShopInfo> shopInfos = new ArrayList<ShopInfo>();
    private CommonAdapter commonAdapter;

    public static NearbyShopFragment newInstance() {
        NearbyShopFragment fragment = new NearbyShopFragment();
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new NearbyShopPresenterImpl(this);
        return presenter;
    }


    @Override
    protected void onFirstUserVisible() {
        // Loads only here. Later shows do nothing, so fresh data comes only from a pull-to-refresh
        // or the retry button.
        presenter.startLoad();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return ptrFrameLayout;
    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void initViewsAndEvents() {
        // A pull reruns the full load. setData, showEmpty and showNetError each call
        // refreshComplete, so any new result path must do the same.
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                presenter.startLoad();
            }
        });
        int height = DisplayUtil.dip2px(getContext(), 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The zero side inset makes the 1dp dividers span the full width.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, height, getResources().getColor(R.color.divider)));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_nearbyshop;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        ptrFrameLayout.refreshComplete();
        // Passes a fixed message and null as the click listener, so no retry action is attached to
        // the empty state.
        toggleShowError("空空如也~", null);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        ptrFrameLayout.refreshComplete();
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startLoad();
            }
        });
    }

    @Override
    public String getLocation() {
        // Requires ContantManager to already hold a position, since its fields are read directly.
        // Longitude comes first: 120.1 and 30.2 give "120.1,30.2".
        LatLng latLng = ContantManager.getInstance().getMyLatlng();
        return String.format("%s,%s", latLng.longitude, latLng.latitude);
    }

    @Override
    public void setData(List<ShopInfo> data) {
        toggleRestore();
        ptrFrameLayout.refreshComplete();
        shopInfos.clear();
        shopInfos.addAll(data);
        // The adapter is built once and wrapped in HeaderAndFooterWrapper with a RecyFootView
        // footer. The RecyclerView holds the wrapper, so later updates notify the wrapper rather
        // than commonAdapter.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<ShopInfo>(getContext(), R.layout.item_nearby_shop, shopInfos) {
                @Override
                protected void convert(ViewHolder holder, ShopInfo shopInfo, int position) {
                    holder.setText(R.id.tv_shopname, shopInfo.getShopName());
                    OrderRatingBar orderRatingBar = holder.getView(R.id.item_shop_ratingbar);
                    orderRatingBar.setStar(shopInfo.getComment());
                    // getPsf and getMds are inserted into the fixed text unformatted through %s.
                    holder.setText(R.id.tv_psf_mds, String.format("配送 ¥%s   满 ¥%s 免配送费", shopInfo.getPsf(), shopInfo.getMds()));
                    // The distance is scaled by 1000 and rounded to whole numbers, so 0.5 shows as
                    // "500 m".
                    holder.setText(R.id.tv_distance, String.format("%.0f m", shopInfo.getDistance() * 1000));
                    // tv_close and view_close are both shown only when the shop is not open; the
                    // two expressions are written differently but agree.
                    holder.getView(R.id.tv_close).setVisibility(shopInfo.isOpen() ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.view_close).setVisibility(!shopInfo.isOpen() ? View.VISIBLE : View.GONE);
                }
            };
            commonAdapter.setOnItemClickListener(this);
            headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
            headerAndFooterWrapper.addFootView(new RecyFootView(getContext()));
            recyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            headerAndFooterWrapper.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.tv_turn_to_locate)
    void turnToLocate() {
        // Only posts the event; switching to the locate view is left to whichever subscriber
        // handles TurnToLocateEvent.
        EventBus.getDefault().post(new TurnToLocateEvent());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        MobclickAgent.onEvent(mContext,"change_shop_by_nearbyshop");
        ShopInfo shopInfo = shopInfos.get(position);
        KLog.i(shopInfo);
        LatLng latLng = StringUtils.getLatlng(shopInfo.getLocation());
        // Unlike LocateFragment, this path does not write the point to ContantManager; only the
        // event carries the shop's location and id.
        EventBus.getDefault().post(new ChangeLatlngEvent(latLng, shopInfo.getId()));
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
