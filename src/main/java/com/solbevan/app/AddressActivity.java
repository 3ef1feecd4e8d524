/*
 * Lists the user's delivery addresses in a pull-to-refresh recycler and hands a chosen address
 * back to the screen that opened it. The AddressListener presenter, built in createPresenter,
 * drives the screen through the AddressView callbacks: it supplies the adapter, switches between
 * the list and an empty state, reports errors and reports the selection. The title button and the
 * empty-state button both open AddressManagerActivity to add an address. On leaving, the last
 * selected address, possibly null, is posted as an AddressChangedEvent.
 */
package com.solbevan.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.event.AddressChangedEvent;
import com.solbevan.app.presenter.AddressListener;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.view.AddressView;
import com.solbevan.app.widgets.EmptyLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

public class AddressActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener, AddressView {
    @BindView(R.id.layout_noaddress)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Last address given to setSelectedAddress; it is null until then, and it is what the leaving
     * event carries.
     */
    UserAddress address;
    private AddressListener presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("选择收货地址");
        setRightButtonVisible(true);
        setRightButtonText("添加");
        setRightButtonListener(new RightButtonListener() {
            @Override
            public void onRightButtonClick() {
                ActivityNavigator.start(AddressActivity.this, AddressManagerActivity.class);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void returnResult(UserAddress address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<UserAddress> adapter) {
        recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    public void setSelectedAddress(UserAddress address) {
        this.address = address;
        // Stages the same "address" extra as the result intent without finishing, so the screen
        // stays open.
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResultIntent(intent);
    }

    @Override
    public void showContent(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.hide();
        } else {
            recyclerView.setVisibility(View.GONE);
            // The empty state is rebuilt and its button listener set again on every call with show
            // false.
            emptyLayout.setEmptyTypeWithButton(6, "添加收货地址，永久便捷购物", "添加收货地址");
            emptyLayout.show();
            emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                @Override
                public void onEmptyButtonClick() {
                    ActivityNavigator.start(AddressActivity.this, AddressManagerActivity.class);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public Presenter createPresenter() {
        // Kept in a field because onRefresh calls it directly, so a refresh before createPresenter
        // runs would throw NullPointerException.
        presenter = new AddressListener(this);
        return presenter;
    }

    @Override
    public void onBeforeBack() {//发送更改地址的通知
        EventBus.getDefault().post(new AddressChangedEvent(address));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same event as onBeforeBack and then finishes; other keys fall through
        // with false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new AddressChangedEvent(address));
            finish();
        }
        return false;
    }

    /**
     * Called by the swipe gesture registered in initData.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void setErr() {
        recyclerView.showError();
    }
}
