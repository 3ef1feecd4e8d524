/*
 * A banner that pages through advertisement images automatically. The constructor inflates a pager
 * and a page indicator and gives the pager an empty adapter. loadAds sends a POST for one ad group
 * through the shared Volley queue. onResponse passes the parsed reply to onAdsLoaded, which stores
 * the images, refreshes both views and starts scrolling. Each page is an image that opens its ad
 * link through UrlRouter when tapped. Auto-scrolling starts when the widget is attached to a
 * window and stops when it is detached.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.util.ImageLoader;
import com.solbevan.app.App;
import com.solbevan.app.R;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.module.bean.Image;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;

import java.util.List;

public class AdvertisementWidget extends FrameLayout implements Response.Listener {
    private static String baseUrl="http://m.shop.example/";
    org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("main");
    AutoScrollViewPager viewPager;
    CirclePageIndicator indicator;
    List<Image> images;
    private AdPagerAdapter adapter;

    public AdvertisementWidget(Context context) {
        this(context, null, 0);
    }

    public AdvertisementWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertisementWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor nothing is inflated, so viewPager stays null; the attach and detach
        // hooks check for that.
        if (isInEditMode()) return;

        inflate(getContext(), R.layout.widget_advertisement, this);
        viewPager = (AutoScrollViewPager) findViewById(R.id.ad_viewPager);
        // Pages advance every 4000 ms.
        viewPager.setInterval(4000);
        indicator = (CirclePageIndicator) findViewById(R.id.ad_indicator);
        adapter = new AdPagerAdapter();
        viewPager.setAdapter(adapter);
        // The indicator is attached only after the pager has its adapter.
        indicator.setViewPager(viewPager);
    }
    /**
     * 轮播图广告 回调
     */
    public void onAdsLoaded(ApiResponse<List<Image>> response) {
        // A failed reply keeps the old images and does not start scrolling.
        if (response.isSuccess()) {
            images = response.getData();
            // Because getItemPosition returns POSITION_NONE, this call rebuilds every page from
            // the new list.
            viewPager.getAdapter().notifyDataSetChanged();
            indicator.notifyDataSetChanged();
            viewPager.startAutoScroll();
        }
    }

    class AdPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = (ImageView) View.inflate(getContext(), R.layout.pageitem_ad, null);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Image image = images.get(position);
                    // The shop id and type are appended with '&', so the ad URL is expected to
                    // already carry a query string. For example, with shop id 7, "a?x=1" becomes
                    // "a?x=1&shopid=7&type=1".
                    UrlRouter.with(getContext()).open(image.getUrl()+"&shopid="+ CartManager.getShopId()+"&type=1");
                }
            });
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.display(App.getImageUrl(images.get(position).getImage()), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView added in instantiateItem(ViewGroup, int).
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Before the first successful load, images is null and the pager has no pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated on data change
            return -2;
        }
    }
    public void loadAds(String groupName) {
        String url = App.getBaseUrl() + "/advert/advert!listAd.action";
        ApiRequest request = new ApiRequest<>(Request.Method.POST, url, this, new
                com.google.gson.reflect.TypeToken<ApiResponse<List<Image>>>() {
                }.getType());
            request.addParam("groupName",groupName);
        // The "ad" tag lets these requests be found or cancelled in the queue by tag.
        request.setTag((Object) "ad");
        com.solbevan.net.HttpManager.getInstance().getRequestQueue().add(request);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The unchecked cast holds because loadAds parses the reply with this same TypeToken type.
        onAdsLoaded((ApiResponse<List<Image>>)response);
    }
}
