/*
 * Shows the user's favourite shops and their items in a pull-to-refresh list, fed by
 * FavouritePresenter through the FavouriteView callback showFavourites. Each resume and each
 * pull-to-refresh restarts loading from the first page, with a progress dialog shown until results
 * arrive. The activity also listens on the default EventBus for FavouriteChangedEvent: it removes
 * the named item from the held list, drops a shop once it has no items left, and then posts a
 * CartChangedEvent. It registers on the bus in initData and unregisters in onDestroy.
 */
package com.solbevan.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.solbevan.app.adapter.FavouriteAdapter;
import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.event.FavouriteChangedEvent;
import com.solbevan.app.presenter.FavouritePresenter;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.FavouriteShop;
import com.solbevan.app.widgets.dialog.CustomProgress;
import com.solbevan.app.view.CouponItemDecoration;
import com.solbevan.app.view.FavouriteView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Iterator;
import java.util.List;

public class MyFavouriteActivity extends TitleActivity implements FavouriteView, LRecyclerView.LScrollListener {
    @BindView(R.id.favourite_recyclerview)
    LRecyclerView favouriteRecyclerview;

    private FavouriteAdapter adapter;
    private FavouritePresenter presenter;
    private Dialog loadingDialog;
    /**
     * The last list passed to showFavourites and handed to the adapter; delFavouriteEvent edits it
     * in place.
     */
    private List<FavouriteShop> favourites;

    private LRecyclerViewAdapter wrapAdapter;

    /**
     * Shows the dialog for the first load; showFavourites dismisses it.
     */
    private void initRecyclerView() {
        loadingDialog = new CustomProgress(getContext());
        loadingDialog.show();

        favouriteRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        adapter = new FavouriteAdapter(getContext());
        // The list view gets the wrapper, while the data goes to the inner adapter through
        // setData.
        wrapAdapter = new LRecyclerViewAdapter(this, adapter);
        favouriteRecyclerview.setAdapter(wrapAdapter);
        favouriteRecyclerview.setLScrollListener(this);

        favouriteRecyclerview.addItemDecoration(new CouponItemDecoration(4));
    }

    private void loadFavourites() {
        presenter.resetPage();
        presenter.loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        setTitle("我的收藏");
        presenter = new FavouritePresenter(this);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favourite_shop;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void showFavourites(List<FavouriteShop> favourites) {
        loadingDialog.dismiss();
        // Ends the pull-to-refresh indicator as well as the first-load dialog.
        favouriteRecyclerview.refreshComplete();

        this.favourites = favourites;
        adapter.setData(this.favourites);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void delFavouriteEvent(FavouriteChangedEvent event) {
        // Example: shop A holds items x and y. An event for A and x removes x and keeps A; a later
        // event for A and y removes y, leaves A empty, so A is dropped and the adapter is told
        // through onShopRemoved. Removal goes through the iterators, so each list can change while
        // it is being walked.
        Iterator<FavouriteShop> shopIterator = favourites.iterator();
        while (shopIterator.hasNext()) {
            FavouriteShop shop = shopIterator.next();
            if (shop.getShop_id().equals(event.getShopId())) {
                Iterator<Commodity> itemIterator = shop.getShop_items().iterator();
                while (itemIterator.hasNext()) {
                    Commodity commodity = itemIterator.next();
                    if (commodity.getShopItemId().equals(event.getCommodity().getShopItemId())) {
                        itemIterator.remove();
                        if (shop.getShop_items().isEmpty()) {
                            shopIterator.remove();
                            adapter.onShopRemoved();
                        }
                    }
                }
            }
        }

        // A full refresh is used because items and shops may have been removed from any positions.
        adapter.notifyDataSetChanged();
        // Posted after every event, whether or not a matching item was found.
        EventBus.getDefault().post(new CartChangedEvent());
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    /**
     * Does nothing, so reaching the end of the list does not request another page.
     */
    @Override
    public void onBottom() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Same as loadFavourites, but shows the dialog again first.
        loadingDialog.show();
        presenter.resetPage();
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData, so the initial load starts
        // here.
        loadFavourites();
    }
}
