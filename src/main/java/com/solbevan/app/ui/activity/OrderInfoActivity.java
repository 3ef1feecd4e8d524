/*
 * Builds the order confirmation screen for one shop's cart before payment. It reads the cart from
 * the launch extras and shows its items, delivery fee, address, coupon, delivery time and pay
 * mode, and the user can change each of them. The presenter reads the current choices through the
 * getters and reports results back through the view callbacks (address, coupon, price, delivery
 * slots, payment). Choices made in other screens return as EventBus events for the address, remark
 * and coupon. After a successful payment the cart entries are deleted, a cart event is posted, and
 * the pay result screen opens after a short delay; for the flagship shop id only a placeholder
 * layout is set up.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.contant.ArgKey;
import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.AddressChangeEvent;
import com.solbevan.app.event.CartDelItemEvent;
import com.solbevan.app.event.ChangeCouponEvent;
import com.solbevan.app.event.RemarkEvent;
import com.solbevan.app.listener.ChoiceDeliveryTimeListener;
import com.solbevan.app.model.CartCommodity;
import com.solbevan.app.model.CartPrice;
import com.solbevan.app.model.CartShop;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.model.DeliveryTime;
import com.solbevan.app.model.Order;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderInfoPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.DrawableUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.util.TimeUtil;
import com.solbevan.app.view.impl.OrderInfoView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.dialog.BottomChoiceDeliveyTimeDialog;
import com.solbevan.app.widgets.dialog.PayDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待支付订单
 */
public class OrderInfoActivity extends BaseSwipeBackActivity implements
        OrderInfoView, PayDialog.OnPayModeChoiceListener, ChoiceDeliveryTimeListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.recy_commodity)
    CRecyclerView recyCommodity;//商品列表

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;//店铺名称

    @BindView(R.id.tv_price)
    TextView tvPrice;//价格

    @BindView(R.id.tv_has_dis_price)
    TextView tvHasDisPrice;//有优惠

    @BindView(R.id.tv_psf_price)
    TextView tvPsfPrice;//配送费

    @BindView(R.id.tv_pay_type)
    TextView tvPayMode;//支付方式

    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;//优惠券抵现金额

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;//优惠券选择

    @BindView(R.id.tv_remark)
    TextView tvNotes;//备注信息

    @BindView(R.id.iv_line_1)
    ImageView ivLine1;//地址上方的虚线

    @BindView(R.id.iv_line_2)
    ImageView ivLine2;//地址下方的虚线

    @BindView(R.id.tv_expand)
    TextView tvExpand;//展开文字内容

    @BindView(R.id.iv_expand)
    ImageView ivExpand;//展开按钮

    @BindView(R.id.layout_expand)
    LinearLayout layoutExpand;//展开布局

    @BindView(R.id.tv_userName)
    TextView tvUserName;//用户名

    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;//用户电话号码

    @BindView(R.id.tv_address)
    TextView tvAddress;//外送地址

    @BindView(R.id.layout_not_address)
    RelativeLayout layoutNotAddress;//没有地址

    @BindView(R.id.layout_has_address)
    RelativeLayout layoutHasAddress;//有地址

    /**
     * Spinner for the address load; every address callback hides it.
     */
    @BindView(R.id.loading_progress)
    ProgressBar loading;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Shown when the address load fails; tapping it calls retryGetAddress.
     */
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_shop_choice_time)
    TextView tvDeliveyTime;//配送时间

    @BindView(R.id.tv_can_yuding)
    TextView tvCanYuding;//是否可以预订

    @BindView(R.id.layout_flagship_store)
    LinearLayout layoutFlagShipStore;

    @BindView(R.id.layout_has_store)
    RelativeLayout layoutHasStore;

    @BindView(R.id.tv_fast_open)
    TextView tvFastOpen;

    /**
     * True while the list is collapsed to its first two items; expandLayout flips it on each tap.
     */
    private boolean expand = true;//商品列表可展开
    /**
     * The adapter's backing list. It is cleared and refilled in place so that the adapter keeps
     * the same reference.
     */
    private List<CartCommodity> commodityList = new ArrayList<>();
    private CommonAdapter adapter;
    private UserAddress userAddress;//默认地址
    private CartShop cartShop;
    private OrderInfoPresenterImpl presenter;
    /**
     * Pay mode code that getPayType hands to the presenter. payType() replaces it with the type
     * chosen in the dialog, and initEvent shows its label through PayDialog.PayType.getName.
     */
    private int payType = 2;//支付方式
    /**
     * Booking time sent to the presenter. It is "" for a closed shop until a slot is picked, a
     * formatDateHour value for one hour ahead, or a formateDay value plus "-" plus the first two
     * characters of the slot.
     */
    private String deliveryTime;//送达时间
    /**
     * Delivery slots from the presenter, passed unchanged to the time dialog; stays null until
     * setDayTime runs.
     */
    private DeliveryTime data;//可选配送时间
    private ShopInfo shopInfo;//店铺信息
    private boolean shopSoonClose;//商店即将关门
    private Coupon coupon;//可用优惠劵
    /**
     * Cleared by an AddressChangeEvent so the next reLoadData keeps the picked address instead of
     * fetching the default one; reLoadData then sets it back to true.
     */
    private boolean reloadUserAddress = true;//是否需要重新加载用户地址
    /**
     * While true, tapping the coupon row does nothing; set by cash on delivery and by
     * setNotCanUseCoupon.
     */
    private boolean canotUseCoupon = false;//是否不可使用优惠券
    private BottomChoiceDeliveyTimeDialog dialog;
    /**
     * True when any cart item carries a real discount price; choicePayType then disables cash on
     * delivery.
     */
    private boolean hasLimit;
    private PayDialog payDialog;
    /**
     * Taken from the "onedit" extra; openPayResult uses it to choose between deleting only these
     * items and clearing the whole cart.
     */
    private boolean onEdit;

    @Override
    public Presenter createPresenter() {
        presenter = new OrderInfoPresenterImpl(this);
        // Loaded here because getShopId on the next line dereferences shopInfo, and
        // initViewsAndEvents has not run yet.
        shopInfo = ShopInfoManager.getmInstance().getShopInfo();
        // For shop id 422 nothing is loaded and only the flagship layout is shown; for any other
        // shop the base starts the load on the returned presenter.
        if (getShopId() != ArgKey.FlagShipStoreId) {
            return presenter;
        } else {
            layoutHasStore.setVisibility(View.GONE);
            layoutFlagShipStore.setVisibility(View.VISIBLE);
        }
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        shopInfo = ShopInfoManager.getmInstance().getShopInfo();

        if (getShopId() != ArgKey.FlagShipStoreId) {
            recyCommodity.setLayoutManager(new LinearLayoutManager(this));
            // Divider sizes are converted from dp to pixels before they are handed to the
            // decoration.
            recyCommodity.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 0.5F), getResources().getColor(R.color.divider)));
            DrawableUtils.initViewBg(ivLine1, R.mipmap.address_line);
            DrawableUtils.initViewBg(ivLine2, R.mipmap.address_line);
            initEvent();

            // Repeats the closed-shop check that initEvent, called just above, already made.
            if (shopInfo != null && !shopInfo.isOpen()) {
                deliveryTime = "";
                tvDeliveyTime.setText("");
            } else {
                deliveryTime = TimeUtil.formatDateHour(System.currentTimeMillis());
            }
        } else {
            // For the flagship shop only the title changes; the list, address lines and cart
            // fields are never filled.
            titleBar.setTitle("暂未开通");
        }
    }

    //数据初始化
    private void initEvent() {
        // initEvent needs both shopInfo and cartShop to be non-null, so the extras must carry
        // "orderInfo".
        tvShopName.setText(shopInfo.getShopName());

        //默认配送时间为一小时后
        if (shopInfo != null && !shopInfo.isOpen()) {
            deliveryTime = "";
            tvDeliveyTime.setText("");
        } else {
            int tHour = Integer.parseInt(TimeUtil.formatTimeHour(System.currentTimeMillis()));
            // Takes the text after the first "-" of the shop's delivery hours, e.g. "09:00-21:00"
            // gives "21:00". A value without "-" throws ArrayIndexOutOfBoundsException.
            String deliveryHourRange = shopInfo.getDeliveryTime().split("-")[1];
            int closeHour = TimeUtil.getHour(deliveryHourRange);
            KLog.e("h:" + closeHour);
            KLog.e("th:" + tHour);

            //距离关店不足2小时
            if (closeHour - 2 < tHour) {
                shopSoonClose = true;
            }

            // 1 * 1000 * 60 * 60 is 3,600,000 ms, which fits in an int, so this is one hour from
            // now.
            deliveryTime = TimeUtil.formatDateHour(System.currentTimeMillis() + 1 * 1000 * 60 * 60);
        }

        //购物车中含有活动商品
        for (CartCommodity cartCommodity : cartShop.getCartCommodityList()) {
            // This is an exact float comparison. Any item whose disPrice differs from price sets
            // hasLimit, except a disPrice of 0, which the adapter below also shows as undiscounted.
            // hasLimit disables cash-on-delivery in choicePayType.
            if (cartCommodity.getDisPrice() != 0 && cartCommodity.getDisPrice() != cartCommodity.getPrice()) {
                hasLimit = true;
                break;
            }
        }

        // Fills commodityList with the first two items, or with all of them, before the adapter is
        // bound to it.
        expandCommodity();

        tvPayMode.setText(PayDialog.PayType.getName(payType));
        tvPsfPrice.setText(RMB + StringUtils.formatPrice(cartShop.getCreateOrderInfo().getLogistics()));

        // Lets the list scroll as part of the outer ScrollView rather than on its own.
        recyCommodity.setNestedScrollingEnabled(false);
        recyCommodity.setAdapter(adapter = new CommonAdapter<CartCommodity>(mContext, R.layout.item_order_info, commodityList) {
            @Override
            protected void convert(ViewHolder holder, final CartCommodity commodity, int position) {
                ImageView imageView = holder.getView(R.id.image_commodity);
                // DiskCacheStrategy.SOURCE makes Glide cache the original downloaded image on
                // disk.
                Glide.with(mContext)
                        .load(Application.getImageUrl(commodity.getImg()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                holder.setText(R.id.tv_commodity_name, commodity.getTitle());
                // The count comes from DataHelper's cart, looked up by shopItem id, not from the
                // commodity object.
                holder.setText(R.id.tv_commodity_count, "x " + DataHelper.getInstance().getCartItemCount(commodity.getShopItem_id()));
                TextView tvDisPrice = holder.getView(R.id.tv_discount_price);
                float disPrice = commodity.getDisPrice();

                // Example: price 20 and disPrice 15 show 15 with "¥20" struck through. disPrice 0
                // or 20 shows 20, and INVISIBLE hides the second view while keeping its space in
                // the row.
                if (disPrice != 0 && disPrice != commodity.getPrice()) {
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(disPrice));
                    tvDisPrice.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_discount_price, "¥" + StringUtils.formatPrice(commodity.getPrice()));
                    tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.setText(R.id.tv_price, StringUtils.formatPrice(commodity.getPrice()));
                    tvDisPrice.setVisibility(View.INVISIBLE);
                }
            }
        });

        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    //联系商家
    @OnClick(R.id.image_help_phone)
    void callShop() {
        MobclickAgent.onEvent(mContext, "order_confirm_callshop");
        // Dials the shop's mobile number taken from shopInfo.
        StringUtils.dialPhoneNumber(mContext, shopInfo.getMobile());
    }

    //展开商品列表
    private void expandCommodity() {
        // With 5 items the toggle appears and items 0 and 1 are shown; with 2 or fewer every item
        // is shown and the toggle is hidden.
        if (cartShop.getCartCommodityList().size() > 2) {
            layoutExpand.setVisibility(View.VISIBLE);
            commodityList.addAll(cartShop.getCartCommodityList().subList(0, 2));
        } else {
            commodityList.addAll(cartShop.getCartCommodityList());
            layoutExpand.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_expand)
    void expandLayout() {
        MobclickAgent.onEvent(mContext, "order_confirm_expandcommodity");
        commodityList.clear();
        // The arrow is picked from the state before the flip. On the first tap expand is true, so
        // the arrow points up, expand becomes false, the label reads "收起" and every item is shown.
        ivExpand.setImageResource(expand ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
        expand = !expand;
        tvExpand.setText(!expand ? "收起" : "展开剩余商品");

        if (!expand) {
            commodityList.addAll(cartShop.getCartCommodityList());
        } else {
            // Only reachable through the toggle, which is visible only with more than two items,
            // so subList(0, 2) stays in range.
            commodityList.addAll(cartShop.getCartCommodityList().subList(0, 2));
        }

        adapter.notifyDataSetChanged();
    }

    //选择支付方式
    @OnClick(R.id.tv_pay_type)
    void choicePayType() {
        if (!ButtonUtils.isFastDoubleClick()) {
            MobclickAgent.onEvent(mContext, "order_confirm_choice_paytype");
            MobclickAgent.onEvent(mContext, "order_pay_change_pay_type");
            // A new dialog each time, with this activity receiving the choice in payType().
            payDialog = PayDialog.newInstance();
            payDialog.setOnPayModeChoiceListener(this);

            if (hasLimit) {
                payDialog.setDisableCash();
                payDialog.setDisableCashMsg("本订单包含活动商品\n暂不支持货到付款");
            }

            payDialog.show(mContext);
        }
    }

    //结算
    @OnClick(R.id.tv_confirm_order)
    void doConfirmOrder() {
        // Taps on this button within 3000 ms of the last one are ignored, so checkOrder is not
        // sent twice.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_confirm_order, 3000)) {
            MobclickAgent.onEvent(mContext, "order_confirm_do_pay");
            presenter.checkOrder();
        }
    }

    //选择配送时间
    @OnClick(R.id.tv_shop_choice_time)
    void choiceDeliveryTime() {
        if (!ButtonUtils.isFastDoubleClick()) {
            MobclickAgent.onEvent(mContext, "order_confirm_change_delivery_time");
            // data may still be null if the presenter has not called setDayTime yet.
            dialog = BottomChoiceDeliveyTimeDialog.newInstance(shopInfo.isOpen(), data);
            dialog.setChoiceDeliveryTimeListener(this);
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // With no extras cartShop stays null, and initEvent would then throw.
            cartShop = extras.getParcelable("orderInfo");
            onEdit = extras.getBoolean("onedit");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true lets the @Subscribe methods below receive address, remark and coupon
        // events.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored; the base's plain loading indicator is used.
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
        toast("网络错误，请重试", false);
    }

    @Override
    public int getShopId() {
        // Throws if ShopInfoManager held no shop info.
        return shopInfo.getShopId();
    }

    //获取地址失败
    @Override
    public void setGetUserAddressError() {
        loading.setVisibility(View.GONE);
        tvRetry.setVisibility(View.VISIBLE);
    }

    //没地址
    @Override
    public void setAddressEmpty() {
        // Clearing it makes getAddressId return 0 and shows the "no address" layout.
        userAddress = null;
        loading.setVisibility(View.GONE);
        refreshAddress();
    }

    //返回地址信息
    @Override
    public void setDefaultUserAddress(UserAddress defalutUserAddress) {
        userAddress = defalutUserAddress;
        loading.setVisibility(View.GONE);
        refreshAddress();
    }

    @Override
    public CartPrice getCartPrice() {
        // Priced over every item in the cart, not only over the rows shown in the collapsed list.
        return DataHelper.getInstance().getChoiceCommodityPrice(cartShop.getCartCommodityList());
    }

    @Override
    public int getOrderId() {
        return cartShop.getCreateOrderInfo().getOrderId();
    }

    @Override
    public void setNotCouponTime() {
        // Disables the coupon row and shows a zero saving; the coupon field itself is left
        // unchanged.
        tvCoupon.setText("今天优惠次数已用完");
        tvCoupon.setEnabled(false);
        tvCouponPrice.setText("-¥0.00");
    }

    //设置优惠券
    @Override
    public void setDefaultCoupon(Coupon coupon) {
        this.coupon = coupon;
        refreshCoupon();
    }

    @Override
    public void setNotCanUseCoupon(String msg) {
        tvCoupon.setText(msg);
        tvCouponPrice.setText("-¥0.00");
        canotUseCoupon = true;
    }

    @Override
    public int getAddressId() {
        // 0 stands for no address, the same case refreshAddress treats as missing.
        return userAddress == null ? 0 : userAddress.getId();
    }

    @Override
    public String getCouponId() {
        // "" when no coupon is chosen, otherwise the id as a decimal string.
        return coupon == null ? "" : coupon.getId() + "";
    }

    @Override
    public int getDeliveryType() {
        // Always 0.
        return 0;
    }

    @Override
    public String getBookingTime() {
        return deliveryTime;
    }

    @Override
    public String getNotes() {
        // Trimmed, so a remark made only of spaces is sent as "".
        return tvNotes.getText().toString().trim();
    }

    @Override
    public int getPayType() {
        return payType;
    }

    @Override
    public float getPsf() {
        return cartShop.getCreateOrderInfo().getLogistics();
    }

    @Override
    public int getCash() {
        // 0 when no coupon is chosen.
        return coupon == null ? 0 : coupon.getCash();
    }

    @Override
    public void setPrice(float price, float disPrice) {
        // A non-positive price leaves the previous text in place. A saving of 0 (e.g. the coupon
        // dropped for cash on delivery) clears the saving text.
        if (price > 0) {
            tvHasDisPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥ " + StringUtils.formatPrice(price));
        }

        tvHasDisPrice.setText(disPrice > 0 ? String.format("已优惠 %s 元", StringUtils.formatPrice(disPrice)) : "");
    }

    //现金支付成功
    @Override
    public void cashPaySuccess(Order order) {
        MobclickAgent.onEvent(mContext, "order_confirm_paysuccess_by_cash");
        // Each of the three success callbacks funnels into openPayResult with its own PayType.
        openPayResult(PayDialog.PayType.CASHPAY, order);
    }

    //支付宝支付成功
    @Override
    public void aliPaySuccess(Order order) {
        MobclickAgent.onEvent(mContext, "order_confirm_paysuccess_by_alipy");
        openPayResult(PayDialog.PayType.ALIPAY, order);
    }

    //微信支付成功
    @Override
    public void wechatPaySuccess(Order order) {
        MobclickAgent.onEvent(mContext, "order_confirm_paysuccess_by_wechat");
        openPayResult(PayDialog.PayType.WECHAPAY, order);
    }

    @Override
    public void setDayTime(DeliveryTime data) {
        this.data = data;

        // Preselects the earliest slot only when the shop is closed; otherwise the slots are just
        // stored for the dialog.
        if (data != null && !shopInfo.isOpen()) {
            long currentTimeMillis = System.currentTimeMillis();
            String hour = "";
            String showTimeTip = "";

            if (!StringUtils.isEmpty(data.day1)) {
                currentTimeMillis = System.currentTimeMillis();
                hour = data.day1.get(0);
                showTimeTip = "今天 " + hour;
            } else if (!StringUtils.isEmpty(data.day2)) {
                // 24 * 60 * 60 * 1000 is 86,400,000 ms and twice that is 172,800,000, both within
                // int range.
                currentTimeMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                hour = data.day2.get(0);
                showTimeTip = "明天 " + hour;
            } else if (!StringUtils.isEmpty(data.day3)) {
                currentTimeMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2;
                hour = data.day3.get(0);
                showTimeTip = "后天 " + hour;
            }

            // Example: day1 empty and day2 starting with "10:00" show "明天 10:00" and store
            // formateDay(tomorrow) plus "-10".
            tvDeliveyTime.setText(showTimeTip);

            // With no slot on any of the three days nothing is preselected and deliveryTime stays
            // "". Only the first two characters of the slot are kept.
            if (!hour.isEmpty()) {
                deliveryTime = TimeUtil.formateDay(currentTimeMillis) + "-" + hour.substring(0, 2);
            }
        }
    }

    @Override
    public void createOrder() {
        presenter.createOrder();
    }

    @Override
    public void setFeedbackResult(boolean success, String msg) {
        toast(msg, success);
        // A successful request disables the fast-open button; after a failure it stays enabled for
        // another try.
        tvFastOpen.setEnabled(!success);
    }

    //支付后传递控制信息至展示页
    private void openPayResult(PayDialog.PayType payType, Order order) {
        if (onEdit) {
            // When editing, only the items of this order are removed; otherwise the whole cart is
            // cleared.
            DataHelper.getInstance().delChoiceCart(cartShop.getCartCommodityList());
        } else {
            DataHelper.getInstance().delCart();
        }

        // Tells other subscribers that cart items were deleted.
        EventBus.getDefault().post(new CartDelItemEvent());
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", order);
        bundle.putInt("paytype", payType.getType());
        turnToPayResult(1.5F, bundle);
    }

    //跳转至支付结果展示页
    private void turnToPayResult(float time, final Bundle bundle) {
        // The loading view is shown on the UI thread; the Timer task runs later on the Timer's own
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                readyGoThenKill(PayResultActivity.class, bundle);
            }
        }, ((int) time) * 1000);
    }

    //刷新优惠券
    private void refreshCoupon() {
        if (coupon != null) {
            // Coupon cash is an int shown as is, e.g. cash 5 shows "-" + RMB + "5", while no
            // coupon shows "0.00".
            tvCouponPrice.setText("-" + RMB + coupon.getCash());
            tvCoupon.setText("¥" + coupon.getCash() + "  " + coupon.getCouponType());
        } else {
            tvCouponPrice.setText("-" + RMB + "0.00");
            tvCoupon.setText("无可用");
        }
    }

    //更新地址
    private void refreshAddress() {
        loading.setVisibility(View.GONE);

        // An address with id 0 counts as missing, matching getAddressId.
        if (userAddress == null || userAddress.getId() == 0) {
            layoutHasAddress.setVisibility(View.GONE);
            layoutNotAddress.setVisibility(View.VISIBLE);
        } else {
            layoutNotAddress.setVisibility(View.GONE);
            layoutHasAddress.setVisibility(View.VISIBLE);

            tvUserName.setText("收货人：" + userAddress.getConsignee());
            tvUserPhone.setText(userAddress.getMobile());
            tvAddress.setText(userAddress.getMap_name() + "   " + userAddress.getStorey());
        }
    }

    //选择支付方式监听
    @Override
    public void payType(PayDialog.PayType type) {
        tvPayMode.setText(type.getName());

        if (type == PayDialog.PayType.CASHPAY) {
            //使用货到付款
            //使用货到付款不能使用优惠券
            canotUseCoupon = true;
            // Cash on delivery drops the chosen coupon and asks the presenter to recompute the
            // price.
            setDefaultCoupon(null);
            presenter.calculatePrice();
        } else {
            // Picking another mode allows coupons again but does not bring back the dropped
            // coupon.
            canotUseCoupon = false;
        }

        payType = type.getType();
    }

    //选择配送时间监听
    @Override
    public void setTime(String day, String hour) {
        long currentTimeMillis = System.currentTimeMillis();
        tvCanYuding.setText("");

        // Any other day label keeps the current time.
        switch (day) {
            case "今天":
                currentTimeMillis = System.currentTimeMillis();
                break;
            case "明天":
                currentTimeMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                break;
            case "后天":
                currentTimeMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2;
                break;
        }

        // "一小时送达" means one hour from now, whatever day was picked.
        if ("一小时送达".equals(hour)) {
            deliveryTime = TimeUtil.formatDateHour(System.currentTimeMillis() + 1 * 1000 * 60 * 60);
        } else {
            // Keeps the first two characters of the slot, e.g. "14:00" gives "-14"; a slot shorter
            // than two characters throws.
            deliveryTime = TimeUtil.formateDay(currentTimeMillis) + "-" + hour.substring(0, 2);
        }

        KLog.i("send time : " + deliveryTime);
        tvDeliveyTime.setText(day + " " + hour);
    }

    //选择地址
    @OnClick({R.id.layout_has_address, R.id.layout_not_address})
    public void choiceUserAddress(View view) {
        MobclickAgent.onEvent(mContext, "order_confirm_choice_useraddress");
        // The address screen reports its result back through AddressChangeEvent.
        readyGo(UserAddressActivity.class);
    }

    @Subscribe
    public void changeAddress(AddressChangeEvent event) {
        userAddress = event.getUserAddress();
        refreshAddress();

        // Stops the next reLoadData from replacing the picked address with the default one.
        reloadUserAddress = false;
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // The flag is consumed once: it is reset to true after every call.
        if (reloadUserAddress) {
            presenter.loadUserAddress();
        }

        reloadUserAddress = true;
    }

    //优惠券和备注跳转
    @OnClick({R.id.tv_coupon, R.id.tv_remark})
    public void couponAndRemark(View view) {
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                //优惠券
                case R.id.tv_coupon:
                    // The coupon screen gets the order id, and the chosen coupon comes back
                    // through ChangeCouponEvent.
                    if (!canotUseCoupon) {
                        MobclickAgent.onEvent(mContext, "order_confirm_change_coupon");
                        Bundle couponBundle = new Bundle();
                        couponBundle.putInt("order_id", getOrderId());
                        readyGo(AvailCouponActivity.class, couponBundle);
                    }
                    break;
                //备注
                case R.id.tv_remark:
                    MobclickAgent.onEvent(mContext, "order_confirm_pay_remark");
                    Bundle bundle = new Bundle();
                    // Passes the current remark on; the edited text returns through RemarkEvent.
                    bundle.putString("remark", tvNotes.getText().toString());
                    readyGo(OrderRemarkActivity.class, bundle);
                    break;
            }
        }
    }

    @Subscribe
    public void editRemark(RemarkEvent event) {
        tvNotes.setText(event.getRemark());
    }

    @Subscribe
    public void changeCoupon(ChangeCouponEvent changeCouponEvent) {
        // Stores the new coupon first so the presenter's price calculation reads it through
        // getCash and getCouponId.
        setDefaultCoupon(changeCouponEvent.getCoupon());
        presenter.calculatePrice();
    }

    @OnClick(R.id.tv_fast_open)
    void fastOpen() {
        // The result comes back through setFeedbackResult.
        presenter.feedback();
    }

    @OnClick(R.id.tv_retry)
    void retryGetAddress() {
        // Hides nothing itself; the address callbacks above update the spinner and layouts.
        presenter.loadUserAddress();
    }
}
