/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and lets the user pick,
 * delete or add one. The presenter made in createPresenter loads the data. Its callbacks (setData,
 * showEmpty, showError, showNetError, delSuccess) each end the refresh, and some switch between
 * list, empty and network-error views. Picking an address that passes isDistance2 posts an
 * AddressChangeEvent on the default EventBus and closes the screen. Deletes, retries and the base
 * class's resume hook all call presenter.startLoad again, so the list is always rebuilt from fresh
 * presenter data.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.AddressChangeEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.UserAddressPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.UserAddressAdapter;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.view.impl.UserAddressView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserAddressActivity extends BaseSwipeBackActivity implements UserAddressView, MultiItemTypeAdapter.OnItemClickListener, UserAddressAdapter.UserAddressEditListener,TitleBar.TitleBarsRightListener{

    private UserAddressPresenterImpl presenter;
    @BindView(R.id.recy_address)
    CRecyclerView recyAddress;
    private UserAddressAdapter userAddressAdapter;
    /**
     * One list instance shared with the adapter; setData clears and refills it in place, so the
     * adapter built on the first load keeps reading current data.
     */
    private List<UserAddress> userAddresses = new ArrayList<>();
    /**
     * Wraps the adapter to append a footer view; it is the adapter actually set on the
     * RecyclerView, so change notifications go through it.
     */
    private HeaderAndFooterWrapper andFooterWrapper;

    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    public Presenter createPresenter() {
        // Kept in a field as well as returned so the refresh handler, retry click, delete and
        // reload can call startLoad or del on it.
        presenter = new UserAddressPresenterImpl(this);
        return presenter;
    }


    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }


    @Override
    protected void initViewsAndEvents() {
        titleBar.setTitleBarsRightListener(this);
        // 10 dp converted to pixels for the item decoration below.
        int spacingInPixels = DisplayUtil.dip2px(getContext(), 10);
        recyAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds an item decoration built from that pixel spacing and a transparent color.
        recyAddress.addItemDecoration(new SpacesItemDecoration(0, spacingInPixels, getResources().getColor(R.color.transparent)));

        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                // A pull reloads through the presenter; the result comes back through setData,
                // showEmpty, showError or showNetError, and each of them calls refreshComplete.
                presenter.startLoad();
            }
        });

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_address;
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
        return ptrFrameLayout;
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
        ptrFrameLayout.refreshComplete();
        // The empty view's click opens the same edit screen as the title bar's right action, so
        // the first address can be added from here.
        toggleShowEmpty("添加收货地址，永久便携购物", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(UpdateUserAddressActivity.class);
            }
        });
    }

    @Override
    public void showError(String error) {
        // Only stops the refresh indicator; the error text is not shown.
        ptrFrameLayout.refreshComplete();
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
    public void setData(List<UserAddress> address) {
        // Restores the normal content in case an empty or network-error view was showing from an
        // earlier load.
        toggleRestore();
        ptrFrameLayout.refreshComplete();
        userAddresses.clear();
        userAddresses.addAll(address);
        // The first load builds the adapter, listeners and footer wrapper; later loads only notify
        // the wrapper, since the adapter already holds userAddresses.
        if (null == userAddressAdapter) {
            userAddressAdapter = new UserAddressAdapter(mContext, R.layout.item_useraddress, userAddresses);
            userAddressAdapter.setOnItemClickListener(this);
            userAddressAdapter.setUserAddressEditListener(this);
            andFooterWrapper = new HeaderAndFooterWrapper(userAddressAdapter);
            // No header is added, so item positions line up with indexes in userAddresses.
            andFooterWrapper.addFootView(new RecyFootView(mContext));
            recyAddress.setAdapter(andFooterWrapper);
        } else {
            andFooterWrapper.notifyDataSetChanged();
        }

    }


    @Override
    public void delSuccess() {
        // After a delete, the whole list is reloaded from the presenter instead of removing the
        // row locally.
        presenter.startLoad();
    }


    @Override
    public String getShopId() {
        // Concatenating with an empty string turns the manager's shop id into a String.
        return ShopInfoManager.getmInstance().getShopId()+"";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        UserAddress userAddress=userAddresses.get(position);
        // Only addresses flagged by isDistance2 can be chosen; any other shows a toast and the
        // screen stays open.
        if (userAddress.isDistance2()){
            EventBus.getDefault().post(new AddressChangeEvent(userAddress));
            finish();
        }else{
            toast("该地址不在配送范围内",false);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }


    @Override
    public void del(int pos) {
        // The adapter passes a list position; the presenter gets that address's id, and delSuccess
        // then reloads.
        presenter.del(userAddresses.get(pos).getId());
    }


    @Override
    public void rightAction() {
        readyGo(UpdateUserAddressActivity.class);
    }

    @Override
    protected void reLoadData() {
        // The base onResume calls this after a pause, so coming back from the edit screen
        // refreshes the list.
        super.reLoadData();
        presenter.startLoad();
    }
}
