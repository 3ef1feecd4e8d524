/*
 * Pages through the user's favourites for the current shop, appends each page to one list, and
 * hands the whole list to the view after each load. page and favourites are shared between calls:
 * resetPage starts over, and loadData always asks for the next page not yet read.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.FavouriteShop;
import com.solbevan.app.view.FavouriteView;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.HttpManager;
import com.solbevan.net.ListResult;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：按页读收藏（当前店铺在前），每读一页把已读到的全部交给 view
 */
public class FavouritePresenter implements Presenter {

    private final FavouriteView view;
    private final List<FavouriteShop> favourites = new ArrayList<>();
    /**
     * The next page to ask for. It moves on only after a successful answer, so a failed load asks
     * for the same page again.
     */
    private int page = 1;

    public FavouritePresenter(FavouriteView view) {
        this.view = view;
    }

    public void resetPage() {
        page = 1;
        favourites.clear();
    }

    public void loadData() {
        GsonListRequest<FavouriteShop> request = new GsonListRequest<>(App.getApiUrl("/interestitem/interest-item!list.action"),
                new Response.Listener<ListResult<FavouriteShop>>() {
                    @Override
                    public void onResponse(ListResult<FavouriteShop> response) {
                        if (response.isSuccess()) {
                            page++;
                            // Example: after resetPage, the first load sends page=1 and stores its
                            // rows, and page becomes 2. The next load then appends page 2's rows
                            // behind them.
                            favourites.addAll(response.getData());
                            view.showFavourites(favourites);
                        } else {
                            view.toast(response.getMsg(), false);
                        }
                    }
                }, new TypeToken<List<FavouriteShop>>() {
        }.getType());
        request.addParam("shop_id", CartManager.getShopId());
        request.addParam("page", String.valueOf(page));
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
