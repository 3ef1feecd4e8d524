/*
 * Home-page channel strip with four tappable areas. setIcons stores a list of icons and fills two
 * titles. The special and hot areas open BannerWebActivity with the url of the first or second
 * icon plus shop and user parameters. The all area posts a tab change on EventBus, and the coupon
 * area routes through a login check. Every click handler logs an analytics event before anything
 * else.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.model.CateIndexShop;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.ui.activity.BannerWebActivity;
import com.solbevan.app.ui.activity.GetCouponActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexChanelView extends FrameLayout {

    @BindView(R.id.tv_icon1)
    TextView tvIcon1;
    @BindView(R.id.tv_icon2)
    TextView tvIcon2;

    /**
     * Shared by setIcons and the two url handlers; those handlers act only when it holds exactly
     * two icons.
     */
    private List<CateIndexShop.Icon> icons;

    public IndexChanelView(@NonNull Context context) {
        this(context, null);
    }

    public IndexChanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexChanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.widget_index_chanel, this);
        ButterKnife.bind(this, this);
    }

    public void setIcons(List<CateIndexShop.Icon> icons) {
        // Stored before the empty check, so the click handlers see the same list; for any size
        // other than two, the titles keep their layout text.
        this.icons = icons;
        if (StringUtils.isEmpty(icons)) {
            return;
        }
        if (icons.size() == 2) {
            tvIcon1.setText(icons.get(0).getTitle());
            tvIcon2.setText(icons.get(1).getTitle());
        }
    }


    @OnClick(R.id.home_special)
    void homeSpecial() {
        MobclickAgent.onEvent(getContext(), "index_home_special");
        ShopInfo shopInfo = ShopInfoManager.getmInstance().getShopInfo();
        // The event is logged and shop info read before this check, so a tap is counted even when
        // no page opens.
        if (icons == null || icons.size() != 2) {
            return;
        }
        // Same query scheme as the ad banner: the icon url must already have a query string, and
        // type is always 1.
        String url = icons.get(0).getUrl() + "&shopid=" + shopInfo.getShopId()
                + "&type=" + 1
                + "&mds=" + shopInfo.getMds()
                + "&psf=" + shopInfo.getPsf()
                + "&userid=" + DataHelper.getInstance().getUserId();
        Bundle bundle = new Bundle();
        bundle.putString("argweburl", url);
        ActivityUtil.readyGo(getContext(), BannerWebActivity.class, bundle);
    }

    @OnClick(R.id.home_hot)
    void homeHot() {
        MobclickAgent.onEvent(getContext(), "index_hot_sell");
        ShopInfo shopInfo = ShopInfoManager.getmInstance().getShopInfo();
        if (icons == null || icons.size() != 2) {
            return;
        }
        // Same as homeSpecial, but for the second icon.
        String url = icons.get(1).getUrl() + "&shopid=" + shopInfo.getShopId()
                + "&type=" + 1
                + "&mds=" + shopInfo.getMds()
                + "&psf=" + shopInfo.getPsf()
                + "&userid=" + DataHelper.getInstance().getUserId();
        Bundle bundle = new Bundle();
        bundle.putString("argweburl", url);
        ActivityUtil.readyGo(getContext(), BannerWebActivity.class, bundle);
    }

    @OnClick(R.id.home_all)
    void homeAll() {
        MobclickAgent.onEvent(getContext(), "index_check_all");
        // Switches to the mart tab through the same event the footer posts.
        EventBus.getDefault().post(new ChangeTabEvent(R.id.rb_mart));
    }

    @OnClick(R.id.home_coupons)
    void share() {
        MobclickAgent.onEvent(getContext(), "index_share_coupons");
        // Opens the coupon screen when logged in and the login screen otherwise; the login check
        // chooses which callback runs.
        LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
            @Override
            public void onLogin() {
                ActivityUtil.readyGo(getContext(), GetCouponActivity.class);
            }

            @Override
            public void noLogin() {
                ActivityUtil.readyGo(getContext(), LoginActivity.class);
            }
        });
    }

}
