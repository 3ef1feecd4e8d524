/*
 * Takes the commodity from the intent extra "commodity" and asks CommodityActions for its latest
 * details. The server's copy then replaces the field, which toggleFavourite later works on.
 */
package com.solbevan.app.presenter;

import com.android.volley.Response;
import com.solbevan.app.Application;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.view.CommodityDetailsView;
import com.solbevan.net.ApiResponse;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 商品详情：读最新的商品信息（含是否已收藏），收藏 / 取消收藏
 */
public class CommodityDetailsPresenter implements Presenter {

    private final CommodityDetailsView view;
    private Commodity commodity;

    public CommodityDetailsPresenter(CommodityDetailsView view) {
        this.view = view;
        commodity = view.getIntent().getParcelableExtra("commodity");
        // Without the extra no request is made, commodity stays null, and toggleFavourite does
        // nothing.
        if (commodity != null) {
            new CommodityActions(Application.getInstance()).requestDetail(commodity,
                    new Response.Listener<ApiResponse<Commodity>>() {
                        @Override
                        public void onResponse(ApiResponse<Commodity> response) {
                            if (response.isSuccess() && response.getData() != null) {
                                commodity = response.getData();
                                CommodityDetailsPresenter.this.view.onCommodityLoaded(commodity);
                                // The favourite state shows as set only when a user is logged in
                                // and the server flag equals 1. A logged-out user always sees it
                                // unset, whatever the flag says.
                                CommodityDetailsPresenter.this.view.setFavouriteState(
                                        UserSession.getInstance().isLogin() && commodity.getIsInterested() == 1);
                            }
                        }
                    });
        }
    }

    public void toggleFavourite() {
        if (commodity == null) {
            return;
        }
        new CommodityActions(Application.getInstance()).toggleInterest(commodity, new Response.Listener<ApiResponse<Void>>() {
            @Override
            public void onResponse(ApiResponse<Void> response) {
                view.toast(response.getMsg(), response.isSuccess());
                // Reads the flag back from the same commodity object once the answer arrives, so
                // the view shows whatever state that object holds then. Any non-zero value counts
                // as set.
                view.setFavouriteState(commodity.getIsInterested() != 0);
            }
        });
    }
}
