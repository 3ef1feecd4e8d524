/*
 * Shows one product: a photo carousel, the price with an optional struck-through original price,
 * limit and countdown panels, and buttons to favourite, share and add to cart. The product arrives
 * through the static currentCommodity, which createArguments sets before launch. initData copies
 * it into the instance field, and onResume copies it back so the static matches this screen again.
 * Adding to cart splits on login. A logged-in user gets a computed old and new count sent through
 * CartManager.updateCount. A guest gets a local copy saved by addToLocalCart. Both paths post a
 * CartChangedEvent. Favouriting goes through the presenter, and sharing goes through ShareAction,
 * with results reported to the UMShareListener methods here.
 */
package com.solbevan.app;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.presenter.CommodityDetailsPresenter;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.CateLimit;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.CountdownTime;
import com.solbevan.app.util.PriceFormatter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.CommodityDetailsView;
import com.solbevan.app.widget.CirclePageIndicator;
import com.solbevan.app.widget.CommodityViewPager;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.app.widget.SnapUpCountDownTimerView;
import com.solbevan.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's view, as the listener for the countdown's end, and as the callback for
 * share results.
 */
public class CommodityDetailsActivity extends TitleActivity implements CommodityDetailsView, SnapUpCountDownTimerView.CountDownEndListener, UMShareListener {


    @BindView(R.id.ad_viewPager)
    CommodityViewPager adViewPager;

    @BindView(R.id.ad_indicator)
    CirclePageIndicator adIndicator;

    /**
     * Created only in initData, and only when there is a product. onResume tests the pager's
     * adapter so it does not start auto-scroll on an empty carousel.
     */
    private ImagePagerAdapter adapter;

    /**
     * Assigned in createPresenter; doFavourite relies on it being set by then.
     */
    private CommodityDetailsPresenter presenter;

    /**
     * Static and set by createArguments, so it outlives this activity. onResume points it back
     * at the product this activity was opened with.
     */
    private static Commodity currentCommodity;

    /**
     * Snapshot of the static product taken in initData. If another detail screen has since
     * overwritten the static, onResume uses this to point it back at this screen's product.
     */
    private Commodity commodity;

    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;

    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.cb_add_collection)
    CheckedTextView btnFavourite;

    @BindView(R.id.rl_limit)
    RelativeLayout rlLimit;

    @BindView(R.id.rushBuyCountDownTimerView)
    SnapUpCountDownTimerView timerView;

    @BindView(R.id.tv_limit_type)
    TextView tvLimitType;

    @BindView(R.id.tv_commodity_brand)
    TextView tvComodityBrand;

    @BindView(R.id.tv_commodity_model)
    TextView tvCommodityModel;

    @BindView(R.id.tv_commodity_shop)
    TextView tvCommodityShop;

    @BindView(R.id.add_commodity_cart)
    TextView addCommodityCart;

    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * Set only when the discount end time is still ahead; otherwise it stays null.
     */
    CountdownTime countdownTime;

    /**
     * Count sent to CartManager.updateCount by addToCart. It is not reset between taps, so a
     * branch that leaves it untouched reuses the previous value.
     */
    int quantity = 0;

    /**
     * The platforms offered on the share board opened by share.
     */
    private final SHARE_MEDIA[] shareMedias= new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA};

    /**
     * Must run before the activity starts: initData fills the screen only when currentCommodity
     * is non-null.
     */
    public static Bundle createArguments(Commodity commodity)
    {
        Bundle args=new Bundle();
        args.putParcelable("commodity",commodity);
        // Writing the static here is what makes the product visible to initData. Launching without
        // calling this first shows whatever product was set last, or nothing.
        currentCommodity=commodity;
        return args;
    }


    private void init(){

    }



    /**
     * Guest path: records the add in the local cart only. It copies just the listed fields into
     * temp, so the limit and discount changes below never touch currentCommodity. For a product
     * without a limit and a local count of 2, it saves temp with 3 and sets num to 3. For a
     * limited product with no entry of its limit type yet, it saves 1 unit at the limited terms.
     * Otherwise it saves temp as a regular entry with the existing count num.
     */
    private void addToLocalCart(){
        int cnts = CartManager.getInstance().getCount(currentCommodity.getShopItemId());
        currentCommodity.setNum(cnts);
        int num = currentCommodity.getNum();
        Commodity temp=new Commodity();
        temp.setDiscount_price(currentCommodity.getDiscount_price());
        temp.setShop_id(currentCommodity.getShop_id());
        temp.setLimit_type(currentCommodity.getLimit_type());
        temp.setShop_name(currentCommodity.getShop_name());
        temp.setShopItemId(currentCommodity.getShopItemId());
        temp.setTitle(currentCommodity.getTitle());
        temp.setImage(currentCommodity.getImage());
        temp.setPrice(currentCommodity.getPrice());
        if (currentCommodity.isLimit()) {
            Logger.log("限购");
            // Number of local entries for this item stored under the product's limit type; 0 means
            // the limited offer has not been used yet.
            int limit=CartManager.getInstance().getCountByType(temp.getShopItemId(), temp.getLimit_type());
            if(limit==0)
            {
                CartManager.getInstance().saveLocal(temp, 1);
                currentCommodity.setNum(1);
            }else{
                // Zeroing the limit type and the discount price turns this copy into a
                // regular-price entry, so the limited offer is not taken twice.
                temp.setLimit_type(0);
                temp.setDiscount_price(0);
                CartManager.getInstance().saveLocal(temp, num);
            }

        } else {
            Logger.log("非限购");
            CartManager.getInstance().saveLocal(temp, num + 1);
            currentCommodity.setNum(num + 1);
        }
    }

    /**
     * Fills the screen from currentCommodity. When it is null, every view keeps its layout
     * defaults, and the adapter is never created.
     */
    @Override
    public void initData(Bundle savedInstance) {

        init();
        setTitle("商品详情");
        commodity = currentCommodity;

        if (currentCommodity != null) {
            // Starts with a null list, so getCount is 0 until updatePhotos supplies the photos.
            adapter = new ImagePagerAdapter(null);
            adViewPager.setAdapter(adapter);
            adViewPager.setInterval(4000);
            adIndicator.setViewPager(adViewPager);
            adViewPager.startAutoScroll();

            btnFavourite.setChecked(currentCommodity.getIsInterested() == 1);
            btnFavourite.setText(currentCommodity.getIsInterested() == 1 ? "已收藏" : "收藏");
            tvCommodityName.setText(currentCommodity.getTitle());

            // The indicator is refreshed after the adapter so that its dot count matches the new
            // number of pages.
            adapter.updatePhotos(Arrays.asList(currentCommodity.getPhotoArray()));
            adIndicator.notifyDataSetChanged();

            // A discount price of 0 means there is no discount. Otherwise the large text shows the
            // discount price and the smaller one shows the original. For example, a price of 10
            // with a discount price of 8 shows 8 large and a struck-through ￥10.
            if (currentCommodity.getDiscount_price() == 0) {
                tvPrice.setText(StringUtils.formatPrice(currentCommodity.getPrice()));
                tvDiscountPrice.setVisibility(View.INVISIBLE);
            } else {
                tvPrice.setText(StringUtils.formatPrice(currentCommodity.getDiscount_price()));
                tvDiscountPrice.setText("￥" + StringUtils.formatPrice(currentCommodity.getPrice()));
                tvDiscountPrice.setVisibility(View.VISIBLE);
                // setFlags replaces the whole flag set, so anti-aliasing is passed again alongside
                // the strike-through or it would be lost.
                tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG  | Paint.ANTI_ALIAS_FLAG );
            }

            tvCommodityShop.setText(currentCommodity.getShop_name());
            tvComodityBrand.setText(currentCommodity.getBrand());
            tvCommodityModel.setText(currentCommodity.getSpecification());

            // The limit panel is only ever shown here, never hidden, so for limit type 0 it keeps
            // its layout visibility. The limit text is set either way.
            if(currentCommodity.getLimit_type()!=0)
            {
                rlLimit.setVisibility(View.VISIBLE);
            }
            tvLimitType.setText(currentCommodity.getLimitType());

            // Remaining time of the discount. The end time must use the same unit and epoch as
            // System.currentTimeMillis for this difference to mean anything.
            long time=currentCommodity.getDiscount_end_time()-System.currentTimeMillis();
            // The end listener is registered even when the timer is not started.
            timerView.setCountDownTimerEnd(this);

            if (time > 0) {
                timerView.setVisibility(View.VISIBLE);
                countdownTime = PriceFormatter.toCountdownTime(time);
                Logger.log(countdownTime.toString());
                timerView.setTime(countdownTime.hour, countdownTime.minute, countdownTime.second);
                timerView.startTimer();
            }
        }

    }




    @Override
    public void onCommodityLoaded(Commodity commodity) {

    }

    /**
     * A stock of exactly 0 only shows a toast. A price equal to 0.01f adds the item only after the
     * user confirms the dialog, and any other price adds it at once.
     */
    @OnClick(R.id.add_commodity_cart)
    void addCommodityCart() {
        if (currentCommodity.getStockNum() == 0) {
            toast("该商品已售罄", false);
        }
        else {
            if (currentCommodity.getPrice() == 0.01f) {
                new ConfirmDialog(getContext(), "提示", "该商品仅支持货到付款的代购方式\n代购价为￥0.01元，商品请以实际价格为准", "我知道了", "继续购买", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        addToCart();
                    }
                }).show();
            } else {
                addToCart();
            }
        }
    }


    /**
     * Called by the timer view. When isEnd is true the discount is over, so the plain price
     * replaces the discount price and the limit panel is removed from the layout.
     */
    @Override
    public void onCountDownEnd(boolean isEnd) {
        if(isEnd)
        {
            // Unlike initData, this adds the ￥ sign itself and does not pass the price through
            // StringUtils.formatPrice.
            tvPrice.setText("￥"+currentCommodity.getPrice());
            tvDiscountPrice.setVisibility(View.INVISIBLE);
            rlLimit.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same checked-state and label pairing as initData, so the button looks the same
     * whichever path set it.
     */
    @Override
    public void setFavouriteState(boolean isFavourite) {
        btnFavourite.setChecked(isFavourite);
        btnFavourite.setText(isFavourite ? "已收藏" : "收藏");
    }

    /**
     * Changes nothing on screen itself; the button updates only once setFavouriteState is called.
     */
    @OnClick(R.id.cb_add_collection)
    void doFavourite() {
        presenter.toggleFavourite();
    }

    /**
     * Feeds the product photos to the carousel, one ImageView page per entry in photoUrls.
     */
    class ImagePagerAdapter extends PagerAdapter {

        List<String> photoUrls;

        public ImagePagerAdapter(List<String> photoUrls) {
            this.photoUrls = photoUrls;
        }

        @Override
        public int getItemPosition(Object item) {
            // Returning POSITION_NONE for every page makes the pager rebuild all pages on
            // notifyDataSetChanged, so photos passed to updatePhotos replace pages that already
            // exist.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand below. The returned view is also the
            // key that isViewFromObject compares against.
            ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.pageitem_commodity, container, false);

            // Each entry is passed through App.getImageUrl. thumbnail(0.1f) shows a copy at a
            // tenth of the size while the full image loads.
            Glide.with(getContext())
                    .load(App.getImageUrl(photoUrls.get(position)))
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(imageView);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public void updatePhotos(List<String> photos) {
            photoUrls = photos;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null list gives 0 pages, so the pager can hold the adapter before any photos
            // arrive.
            return photoUrls == null ? 0 : photoUrls.size();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new CommodityDetailsPresenter(this);
        return presenter;
    }

    /**
     * Logged-in path. It chooses quantity (the current count) and isAdd, then sends quantity and
     * quantity + 1 to updateCount. Without a limit, a regular count of 3 sends 3 to 4 with isAdd
     * false. With a single-level limit already used once (limit == 1) and a regular count of 3, it
     * sends 2 to 3. With an unused limit it sends 0 to 1 with isAdd true.
     */
    public void addToCart() {
        //如果登陆了
        if (UserSession.getInstance().isLogin()) {
            //判断库存
            boolean isAdd=false;
            if (currentCommodity.getStockNum() <= 0) {
                toast("库存不足", false);
            } else {
                if (currentCommodity.isLimit()) {
                    //如果是限购的情况处理一进来的一个等级商品跟多等级商品
                    if (currentCommodity.getLimit_oneAndMany() == 1) {
                        //多等级商品
                        CateLimit cateLimit = new CateLimit();
                        // A lookup with this fresh key can only match if CateLimit's equality
                        // covers category id and shop id. The map is static on CartManager, so a
                        // mark set here lasts beyond this screen.
                        cateLimit.setCateId(currentCommodity.getCateId());
                        cateLimit.setShopId(currentCommodity.getShop_id());
                        Boolean ishasadd = CartManager.cateLimitMap.get(cateLimit);
                        Logger.log(CartManager.cateLimitMap.size());
                        int currentGoodsCnt = CartManager.getInstance().getCount(currentCommodity.getShopItemId());
                        // Once the category is marked, later adds send the item's current count
                        // with isAdd false. The first add with a count of 0 marks the category and
                        // sends 0 to 1.
                        if (ishasadd != null && ishasadd) {
                            //再次添加相同商品
                            quantity=currentGoodsCnt;
                            isAdd=false;
                        } else {
                            if (currentGoodsCnt > 0) {
                                //数量大于0，肯定有人加过此商品
                                quantity=currentGoodsCnt;
                                isAdd=true;
                            } else {
                                quantity=0;
                                CartManager.cateLimitMap.put(cateLimit, true);
                                isAdd=true;
                            }
                        }
                    } else {
                        //普通商品
                        int limit = CartManager.getInstance().getCountByType(currentCommodity.getShopItemId(), currentCommodity.getLimit_type());
                        //查找是否已加入过了
                        if (limit == 1) {
                            //如果已加入过了,那么直接累加

                            int newTestGoodsTotal = CartManager.getInstance().getCountByType(currentCommodity.getShopItemId(), 0);
                            quantity = newTestGoodsTotal - 1;
                        } else if (limit == 0) {//如果一件都没加入过
                            quantity = 0;
                            isAdd = true;
                        }
                    }
                } else {
                    int newTestGoodsTotal = CartManager.getInstance().getCountByType(currentCommodity.getShopItemId(), 0);
                    quantity =newTestGoodsTotal;
                }
                // Both handler methods are needed because the listener is a raw Response.Listener:
                // onResponse receives an Object and casts it to ApiResponse before deciding which
                // toast to show.
                CartManager.getInstance().updateCount(currentCommodity.getShopItemId(), quantity, quantity + 1, isAdd, new Response.Listener() {
                    public void handleResponse(ApiResponse<Void> response) {
                        if (response.isSuccess()) {
                            toast("加入购物车成功", true);
                        } else {
                            toast(response.getMsg(), false);
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResponse((ApiResponse<Void>) response);
                    }
                });
                // Posted without waiting for the listener, so subscribers are notified before the
                // server has answered.
                EventBus.getDefault().post(new CartChangedEvent());
            }
        } else {
            // A guest needs no stock check here; only addCommodityCart's stock test applies.
            addToLocalCart();
            toast("加入购物车成功", true);
            EventBus.getDefault().post(new CartChangedEvent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library, which needs them to finish shares that
        // open another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        toast("分享失败",false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the carousel does not scroll while the screen is hidden.
        adViewPager.stopAutoScroll();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        toast("分享成功啦",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the static current product match this screen again, since another detail screen
        // may have replaced it.
        if (commodity != null)
            currentCommodity = commodity;
        if(adViewPager.getAdapter()!=null)
            adViewPager.startAutoScroll();
    }

    /**
     * The board calls back with the chosen platform, and a second ShareAction then performs the
     * share with this activity as the result callback. For SHARE_MEDIA.SINA the link is placed in
     * the text; for every other platform it goes in as the target URL.
     */
    @OnClick(R.id.ll_share)
    void share()
    {
        final UMImage image = new UMImage(getContext(), R.drawable.share_icon);//资源文件

        new ShareAction(this).setDisplayList(shareMedias)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        ShareAction action = new ShareAction(CommodityDetailsActivity.this);
                        action
                                .withTitle("邻里购APP")
                                .withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(CommodityDetailsActivity.this);
                        if(share_media==SHARE_MEDIA.SINA)
                        {
                            action.withText("便利店购物就来邻里购,价格实惠服务到家."+
                                    "每日新品推荐,更有惊喜秒杀活动价,新人优惠券免费领!"+
                                    "体验邻里购客户端"+
                                    "http://m.shop.example/activity/share-it.html").share();
                        }else {
                            action.withText("便利店购物就来邻里购,价格实惠服务到家."
                                    + "每日新品推荐,更有惊喜秒杀活动价,新人优惠券免费领!"
                                    + "体验邻里购客户端").withTargetUrl("http://m.shop.example/activity/share-it.html").share();

                        }

                    }
                }).open();
    }

}
