/*
 * Shows one commodity loaded by the presenter, and lets the user share, favourite it, or add it to
 * the cart. The shop item id comes from the launch extras. The presenter loads with it and calls
 * setData, which fills the views and the commodity, id and isInterested fields. The click handlers
 * later read those fields, so they depend on setData having run. The favourite toggle and cart
 * adds go through shared singletons. Share results come back through the share SDK's listener and
 * onActivityResult.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.listener.OnInteresListener;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.ShareMediaInfo;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.CommodityInfoPresenterImpl;
import com.solbevan.app.presenter.impl.InteresInterface;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.CommodityInfoView;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.app.widgets.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页面
 */
public class CommodityInfoActivity extends BaseSwipeBackActivity implements CommodityInfoView, ShareDialog.OnItemClickShareMedieListener {

    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView title;
    @BindView(R.id.tv_commodity_shop)
    TextView shopName;
    @BindView(R.id.tv_discount_price)
    TextView tvDisPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commodity_brand)
    TextView tvBrand;
    @BindView(R.id.tv_commodity_model)
    TextView tvModel;

    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.add_commodity_cart)
    TextView addCommodityCart;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    /**
     * Kept so the network-error retry and reLoadData can restart loading.
     */
    private CommodityInfoPresenterImpl presenter;
    private int shopItemId;
    private ShareAction shareAction;
    private List<ShareMediaInfo> shareMediaInfos;

    /**
     * Null until setData runs; addCommodity returns early while it is null.
     */
    private Commodity commodity;

    /**
     * Current favourite state. setData sets it, and collectionResult flips it after each
     * successful toggle.
     */
    private boolean isInterested;
    /**
     * Id sent to the favourite toggle; 0 until setData runs.
     */
    private int id;
    private boolean islogin;
    private ShareDialog shareDialog;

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
        shareAction = new ShareAction(this);
        shareAction.setCallback(new CustomShareListener(this));
        // Five share targets in this order, each with a label, icon and platform, passed to the
        // share dialog.
        shareMediaInfos = new ArrayList<>();
        shareMediaInfos.add(new ShareMediaInfo("微信", R.mipmap.share_wechat, SHARE_MEDIA.WEIXIN));
        shareMediaInfos.add(new ShareMediaInfo("微信朋友圈", R.mipmap.share_wxcircle, SHARE_MEDIA.WEIXIN_CIRCLE));
        shareMediaInfos.add(new ShareMediaInfo("QQ好友", R.mipmap.share_qq, SHARE_MEDIA.QQ));
        shareMediaInfos.add(new ShareMediaInfo("QQ空间", R.mipmap.share_qzone, SHARE_MEDIA.QZONE));
        shareMediaInfos.add(new ShareMediaInfo("微博", R.mipmap.share_sina, SHARE_MEDIA.SINA));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the platform apps to the share SDK so the share callbacks can
        // fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commodity_info;
    }

    /**
     * 旧版界面打开商品详情时用的参数
     */
    public static Bundle createArguments(com.solbevan.app.module.bean.Commodity commodity) {
        Bundle bundle = new Bundle();
        // Integer.parseInt throws NumberFormatException on a non-numeric id. The key must match
        // the one read in getBundleExtras.
        bundle.putInt("shopitemid", Integer.parseInt(commodity.getShopItemId()));
        return bundle;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key gives 0.
            shopItemId = extras.getInt("shopitemid");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new CommodityInfoPresenterImpl(this);
        return presenter;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored; the base class's plain loading view is shown.
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry tapped on the network-error view starts the same load again.
                presenter.startLoad();
            }
        });
    }

    @Override
    public String getShopItemId() {
        // Gives the id as text, e.g. 0 becomes "0" when no id was passed.
        return "" + shopItemId;
    }

    @Override
    public void setData(Commodity commodity) {
        toggleRestore();
        llBottom.setVisibility(View.VISIBLE);
        KLog.i(commodity);
        this.commodity = commodity;
        // Falls back to the shop item id when the commodity's own id is 0, e.g. id 0 and
        // shopItem_id 57 gives 57.
        id = commodity.getId() == 0 ? commodity.getShopItem_id() : commodity.getId();
        float disPrice = commodity.getDiscount_price();
        float price = commodity.getPrice();
        // With no discount, only the normal price shows. INVISIBLE keeps the struck price's space
        // in the layout.
        if (disPrice == 0) {
            tvPrice.setText(StringUtils.formatPrice(price));
            tvDisPrice.setVisibility(View.INVISIBLE);
        } else {
            // With a discount, e.g. price 12.5 and discount 9.9, tvPrice gets formatPrice(9.9) and
            // tvDisPrice gets "¥" plus formatPrice(12.5).
            tvPrice.setText(StringUtils.formatPrice(disPrice));
            tvDisPrice.setText("¥" + StringUtils.formatPrice(price));
            tvDisPrice.setVisibility(View.VISIBLE);
        }

        Glide.with(getContext()).load(Application.getImageUrl(commodity.getImage())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivCommodity);
        int num = DataHelper.getInstance().getCartItemCount(commodity.getShopItem_id());
        // Only greys the button when the cart already holds the whole stock. addCommodity still
        // runs on tap and makes the same check.
        if (num >= commodity.getStock_num()) {
            addCommodityCart.setBackgroundColor(0xFF888888);
        }
        title.setText(commodity.getTitle());
        shopName.setText(commodity.getShop_name());
        tvBrand.setText(commodity.getBrand());
        tvModel.setText(commodity.getSpecification());
        islogin = LoginUtils.getInstance().isLogin();
        // A logged-out user always sees the item as not favourited, whatever the server flag says.
        if (islogin && commodity.getIsInterested() == 1) {
            isInterested = true;
            ivProductIcon.setImageResource(R.mipmap.product_icon_collection_green);
            tvProduct.setTextColor(Color.parseColor("#64ab2f"));
            tvProduct.setText("已收藏");
        } else {
            isInterested = false;
            ivProductIcon.setImageResource(R.mipmap.product_icon_collection);
            tvProduct.setTextColor(Color.parseColor("#333333"));
            tvProduct.setText("收藏");
        }
    }

    @OnClick(R.id.ll_share)
    void doShare() {
        MobclickAgent.onEvent(getContext(), "commodity_info_share");
        // A new dialog is built on each tap, and this activity gets the chosen platform through
        // shareMedia.
        shareDialog = ShareDialog.newInstance(shareMediaInfos);
        shareDialog.setOnItemClickShareMedieListener(this);
        shareDialog.show(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected View getLoadingTargetView() {
        // The area the base class covers with loading, error and restored views.
        return layoutContent;
    }

    @Override
    public void shareMedia(SHARE_MEDIA share_media) {
        shareAction.setPlatform(share_media);
        UMImage image = new UMImage(getContext(), R.mipmap.share_icon);

        // String.replace swaps every "app" in the base URL for "activity". For example, a base
        // ending in "/app/" gives a link ending in "/activity/share-it.html".
        String url = Application.getBaseUrl().replace("app", "activity") + "share-it.html";
        // The shared page, title, picture and text are the same for every commodity.
        UMWeb web = new UMWeb(url);
        web.setTitle("店店购APP");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("便利店购物就来店店购,价格实惠服务到家.每日新品推荐,更有惊喜秒杀活动价,新人优惠券免费领!体验店店购客户端");//描述

        shareAction.withMedia(web).share();
    }

    @OnClick(R.id.ll_collection)
    void collectioned() {
        LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
            @Override
            public void onLogin() {
                showProgress();
                // Sends the current state and id. The UI flips only on success, so it stays
                // unchanged on failure or network error.
                InteresInterface.getInstance().toggle(isInterested, id, new OnInteresListener() {
                    @Override
                    public void interesSuccess(String msg) {
                        dismissProgress();
                        toast(msg, true);
                        collectionResult();
                    }

                    @Override
                    public void interesFail(String msg) {
                        dismissProgress();
                        toast(msg, false);
                    }

                    @Override
                    public void netError() {
                        dismissProgress();
                        toast("网络错误，请重试", false);
                    }
                });
            }

            @Override
            public void noLogin() {
                readyGo(LoginActivity.class);
            }
        });

    }

    /**
     * Flips isInterested and switches icon, colour and label to match. It uses the same looks as
     * the two branches in setData.
     */
    public void collectionResult() {

        if (!isInterested) {
            isInterested = true;
            ivProductIcon.setImageResource(R.mipmap.product_icon_collection_green);
            tvProduct.setTextColor(Color.parseColor("#64ab2f"));
            tvProduct.setText("已收藏");
        } else {
            isInterested = false;
            ivProductIcon.setImageResource(R.mipmap.product_icon_collection);
            tvProduct.setTextColor(Color.parseColor("#333333"));
            tvProduct.setText("收藏");
        }
    }

    @OnClick(R.id.add_commodity_cart)
    void addCommodity() {
        // Ignores taps before data has loaded or when the commodity has no shop item id.
        if (commodity == null || commodity.getShopItem_id() == 0)
            return;
        int num = DataHelper.getInstance().getCartItemCount(commodity.getShopItem_id());
        // Counts what the cart already holds. For example, with 3 in the cart and stock 3, the add
        // is refused.
        if (num >= commodity.getStock_num()) {
            toast("库存不足", false);
            return;
        }

        // Exact float match. A price or discount of 0.01 shows the notice first, and only "继续购买"
        // (confirm) adds the item; dismissing adds nothing.
        if (commodity.getPrice() == 0.01f || commodity.getDiscount_price() == 0.01f) {
            DialogAlert alert = DialogAlert.newInstance();
            alert.setTitle("该商品仅支持货到付款的代购方式").setContent("代购价¥0.01,商品请以实际价格为准").setCancelMsg("我知道了")
                    .setConfirmMsg("继续购买").setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                    .setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {

                        @Override
                        public void confirm() {
                            addCommodityToCart();
                        }
                    });
            alert.show(mContext);
        } else {
            addCommodityToCart();
        }

    }

    private void addCommodityToCart() {
        if (DataHelper.getInstance().addCommodity(commodity)) {
            toast("添加购物车成功", true);
            // Only a successful add posts the event; a refused add shows nothing.
            EventBus.getDefault().post(new GoodsAddEvent());
        }
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Uses the presenter stored by createPresenter.
        presenter.startLoad();
    }

    private static class CustomShareListener implements UMShareListener {

        /**
         * Weak, so the share SDK holding this listener does not keep the activity alive. get()
         * returns null once the activity has been collected.
         */
        private WeakReference<CommodityInfoActivity> mActivity;

        private CustomShareListener(CommodityInfoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            DialogUtils.toast(mActivity.get(), platform + " 分享成功啦", false);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            DialogUtils.toast(mActivity.get(), platform + " 分享失败啦", false);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            DialogUtils.toast(mActivity.get(), platform + " 分享取消了", false);
        }
    }
}
