/*
 * Builds the list header that holds the ad banner and four shortcut entries, and handles taps on
 * them. attachToList must run first, because it inflates the header, binds adLayout and llCoupon
 * and adds the header to the ListView. bindShop then records the shop id, which picks the ad set
 * and goes into the sales and hot-seller page addresses. The category entry posts a CategoryEvent,
 * and the coupon entry goes through LoginUtil before it opens ShakeActivity.
 */
package com.solbevan.app.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.R;
import com.solbevan.app.ShakeActivity;
import com.solbevan.app.WebActivity;
import com.solbevan.app.event.CategoryEvent;
import com.solbevan.app.util.LoginUtil;
import com.solbevan.app.widget.AdvertisementWidget;
import com.zjingchuan.log.Logger;

import de.greenrobot.event.EventBus;

public class HeaderAdViewView extends ListExtraView {
    @BindView(R.id.ad_layout)
    AdvertisementWidget adLayout;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    /**
     * Set only by bindShop; the sales and hot URLs use whatever value it last stored.
     */
    private String shopId;

    public HeaderAdViewView(Activity activity) {
        super(activity);
    }

    @Override
    public void attachToList(ListView lv) {
        // Inflated with the list as parent for layout params but not attached, since addHeaderView
        // does the adding.
        View view = inflater.inflate(R.layout.main_item_top, lv, false);
        ButterKnife.bind(this, view);
        lv.addHeaderView(view);
    }

    public void bindShop(String shopId) {
        this.shopId = shopId;
        Logger.info(shopId);
        String type = "index_app_c";
        // Five listed shop ids get the index_app_a ads and all others get index_app_c; for example
        // "79" gives index_app_a and "80" gives index_app_c. Calling equals on the literal also
        // lets a null shopId fall through to index_app_c.
        if ("79".equals(shopId) || "96".equals(shopId)
                || "75".equals(shopId) || "134".equals(shopId) || "146".equals(shopId)) {
            type = "index_app_a";
        }
        adLayout.loadAds(type);
    }


    @OnClick(R.id.ll_checkall)
    void actionCheckAll() {
        //全部分类
        EventBus.getDefault().post(new CategoryEvent(1, 11));
    }

    @OnClick(R.id.ll_sales)
    void actionSales() {
        //限时特价
        String url = "http://m.shop.example/activity/activity.html?abc=2&shopid=" + shopId + "&type=1";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "限时特价");
        ActivityNavigator.start(activity, WebActivity.class, bundle, null);
    }

    @OnClick(R.id.ll_hot)
    void actionHot() {
        //本店热销
        String url = "http://m.shop.example/activity/activity.html?abc=3&shopid=" + shopId + "&type=1";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "本店热销");
        ActivityNavigator.start(activity, WebActivity.class, bundle, null);
    }

    @OnClick(R.id.ll_coupon)
    void goToShake() {
        // Opens ShakeActivity at once for a logged-in user; otherwise it opens only after a login
        // that returns RESULT_OK.
        LoginUtil.requireLogin(activity, new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                ActivityNavigator.start(activity, ShakeActivity.class);
            }
        });

    }
}
