/*
 * Header that shows ad images in an auto-scrolling ConvenientBanner. The banner starts turning at
 * construction; setBannerData later supplies the list and a holder that loads each image with
 * Glide. A tap logs an analytics event, appends shop and user query parameters to the tapped ad's
 * url, and opens BannerWebActivity with it under the "argweburl" key.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.model.AdImage;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.ui.activity.BannerWebActivity;
import com.solbevan.app.util.ActivityUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HeaderAdBanner extends FrameLayout implements OnItemClickListener {
    @BindView(R.id.ad_banner)
    ConvenientBanner banner;
    private List<AdImage> images;
    private ShopInfo shopInfo;


    public HeaderAdBanner(@NonNull Context context) {
        this(context, null);
    }

    public HeaderAdBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAdBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.widget_ad_banner, this);
        ButterKnife.bind(this, this);
        // Turning interval in milliseconds, 3 * 1000 = 3 seconds; turning starts before any pages
        // exist.
        banner.startTurning(3 * 1000);
        banner.setOnItemClickListener(this);
    }

    public void setBannerData(List<AdImage> images) {
        // Kept so onItemClick can map the tapped position back to its ad; the same list backs the
        // banner pages.
        this.images = images;
        banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, images)
                .setPageIndicator(new int[]{R.drawable.page_indicator, R.drawable.page_indicator_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Makes the banner rebuild its pages from the list just set.
        banner.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(getContext(), "banner");
        // Shop info is read at tap time, so the url uses the current shop.
        shopInfo = ShopInfoManager.getmInstance().getShopInfo();
        // The parameters start with "&", so the ad url must already carry a query string; for
        // "…?id=5" the result is "…?id=5&shopid=…&type=1&mds=…&psf=…&userid=…".
        String url = images.get(position).url + "&shopid=" + shopInfo.getShopId()
                + "&type=" + 1
                + "&mds=" + shopInfo.getMds()
                + "&psf=" + shopInfo.getPsf()
                + "&userid=" + DataHelper.getInstance().getUserId();
        Bundle bundle = new Bundle();
        bundle.putString("argweburl", url);
        ActivityUtil.readyGo(getContext(), BannerWebActivity.class, bundle);
    }

    /**
     * One ImageView per page; FIT_XY stretches the image to the page without keeping its aspect
     * ratio.
     */
    public class LocalImageHolderView implements Holder<AdImage> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，
            //任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI (Context context,int position, AdImage data){
            // The stored image path is turned into a full url by Application.getImageUrl before
            // Glide loads it into this page's view.
            Glide.with(context).load(Application.getImageUrl(data.image)).into(imageView);
        }
    }
}
