/*
 * Shows one shop's cart for confirmation: its items, the delivery address, coupon, credits,
 * charges and payment mode, and submits the order through OrderPresenter. start() puts the shop
 * data into static fields and into the launch bundle, and createPresenter() reads the bundle back
 * when the statics are empty, then builds the presenter and asks it for an address. The presenter
 * pushes values in through the OrderView setters and reads the pay type, credits, remark and
 * commodities back through the getters. Accepting an address starts a server check whose answer
 * sets submitEnabled, and doSubmit() consults that flag.
 */
package com.solbevan.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.event.AddressChangedEvent;
import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.module.bean.CartShop;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Coupon;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.presenter.OrderPresenter;
import com.solbevan.app.util.PayModeDialog;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.OrderView;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.widget.LinearListView;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import com.solbevan.net.HttpManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderConfirmationActivity extends TitleActivity implements View.OnClickListener, OrderView {

    /**
     * shopId, shopName, shopTelephone and commodityList are static and are set by start(), which
     * also puts them in the intent for a recreated process;
     * initData() and createPresenter() read them, so the screen shows whatever the latest start()
     * call stored, and a second call overwrites them for any instance still open.
     */
    private static String shopId;
    private static String shopName;
    private static String shopTelephone;
    private static List<Commodity> commodityList;
    /**
     * Updated only when setAddress accepts an address, and handed to the address picker by
     * doChoiceAddress.
     */
    private UserAddress selectedAddress;
    /**
     * Holds the coupon last passed to setCoupon, which may be null; the WeChat and Alipay choices
     * apply it again after cash on delivery has cleared it in the presenter.
     */
    Coupon selectedCoupon;
    @BindView(R.id.tv_pay_mode)
    TextView payMode;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private OrderPresenter presenter;
    private int availableCredits;
    @BindView(R.id.action_add_address)
    TextView actionAddAddress;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    /**
     * Starts as true and changes only when a deliverability response arrives; submitError keeps
     * the server message that doSubmit shows while submitting is off.
     */
    private boolean submitEnabled = true;
    private String submitError;
    @BindView(R.id.list_commodity)
    LinearListView listCommodity;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_available_coupon)
    TextView tvAvailableCoupon;
    @BindView(R.id.action_choice_address)
    RelativeLayout actionChoiceAddress;
    @BindView(R.id.enter)
    ImageView enter;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count_money)
    TextView tvCountMoney;
    @BindView(R.id.tv_credits)
    TextView tvCredits;
    @BindView(R.id.et_credits)
    EditText etCredits;
    @BindView(R.id.action_credits)
    LinearLayout actionCredits;
    @BindView(R.id.tv_order_charge)
    TextView tvOrderCharge;
    @BindView(R.id.tv_delivery_charge)
    TextView tvDeliveryCharge;
    @BindView(R.id.tv_preferential_charge)
    TextView tvPreferentialCharge;
    @BindView(R.id.ll_call_cartshop)
    LinearLayout llCallCartShop;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.action_coupon)
    LinearLayout actionCoupon;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Both are static like the shop fields, saved into the bundle by start() and restored by
     * createPresenter().
     */
    private static String deliveryTime;
    private static String remarks;

    /**
     * The default matches the "微信支付" label set in initData, and only the pay mode dialog callbacks
     * change it; getPayTypeCode maps this key to a number.
     */
    private String payType = "WECHATPAY";

    // Asks the server whether the shop can deliver to the chosen address
    private void checkDeliverable(int addressId, String shopId) {

        String url = App.getApiUrl("/useraddress/user-address!isOk.action");
        ApiRequest request = new ApiRequest<>(Request.Method.POST, url, new Response.Listener<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(ApiResponse<Boolean> arg0) {
                // There are three outcomes: success with true turns submitting on; success with
                // false or null turns it off and keeps the message without a toast; failure turns
                // it off, keeps the message and also shows it.
                if (arg0.isSuccess()) {
                    Boolean isOk = arg0.getData();
                    // The null check is needed because unboxing a null Boolean would throw.
                    if (isOk != null && isOk) {
                        submitEnabled = true;
                        btnSubmit.setBackgroundColor(Color.parseColor("#64ab2f"));
                    } else {
                        submitError = arg0.getMsg();
                        submitEnabled = false;
                        btnSubmit.setBackgroundColor(Color.parseColor("#8d8d8d"));
                    }

                } else {
                    submitError = arg0.getMsg();
                    toast(arg0.getMsg(), false);
                    submitEnabled = false;

                    btnSubmit.setBackgroundColor(Color.parseColor("#8d8d8d"));

                }

            }
        }, new TypeToken<ApiResponse<Boolean>>() {
        }.getType());

        // The id is sent as text through concatenation, so address 42 becomes "42".
        request.addParam("id", "" + addressId);
        request.addParam("shop_id", shopId);
        // The request joins the shared Volley queue, and onResponse later runs on the main thread,
        // which is why it can touch btnSubmit directly.
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    public static void start(Context context, View view, CartShop shop) {

        Bundle data = new Bundle();
        // The cast is needed because putSerializable takes a Serializable; if getItems returns
        // another List type, this line throws ClassCastException.
        data.putSerializable("commodityList", (ArrayList) shop.getItems());

        shopName = shop.getShopName();
        shopTelephone = shop.getTelephone();
        deliveryTime = shop.getDeliveryTime();
        commodityList = shop.getItems();

        // Drop items that are out of stock
        Iterator<Commodity> it = commodityList.iterator();
        while (it.hasNext()) {
            Commodity commodity = it.next();
            // Only a stock of exactly zero is removed, so an item with stock 0 is dropped and one
            // with stock 3 stays.
            if (commodity.getStockNum() == 0) {
                it.remove();
            }
        }
        remarks = shop.getRemarks();
        // The numeric shop id is kept as a string, so 7 becomes "7".
        shopId = "" + shop.getShopId();
        // The intent keeps them too, for a process recreated after it was killed in the background.
        data.putString("shopId", shopId);
        data.putString("shopName", shopName);
        data.putString("shopTelephone", shopTelephone);
        data.putString("deliveryTime", deliveryTime);
        data.putString("remarks", remarks);

        // finishWithResult() later returns RESULT_OK to the screen that made this call.
        ActivityNavigator.startForResult(context, OrderConfirmationActivity.class, data, 15);
    }

    @Override
    public void setOrderCharge(float charge) {
        tvOrderCharge.setText("" + StringUtils.formatPrice(charge));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The label is set here to match the default payType, because the dialog only changes it
        // after the user picks a mode.
        payMode.setText("微信支付");
        setTitle("订单确认");
        tvShopName.setText(shopName);

        tvShopPhone.setText(shopTelephone);
        etRemark.setText(remarks);
        // Registering lets addAddress receive AddressChangedEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        etCredits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit that leaves a number sends it to the presenter, so typing "12" calls
                // useCredits with 1.0 and then with 12.0. Text that is empty or does not parse
                // sends nothing.
                String credits = charSequence.toString();
                if (!TextUtils.isEmpty(credits)) {
                    try {
                        presenter.useCredits(Float.valueOf(credits));
                    } catch (NumberFormatException e) {
                        // Partial input such as "." or "-" is not a number yet
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The adapter is built over the same static list that the presenter received.
        listCommodity.setAdapter(new BaseListAdapter<Commodity>(OrderConfirmationActivity.this, commodityList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is not reused, so each call inflates a new row.
                View view = inflate(R.layout.listitem_commodity, parent);
                TextView tvCommodityName = (TextView) view.findViewById(R.id.tv_commodity_name);
                TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
                ImageView ivCommodity = (ImageView) view.findViewById(R.id.image_commodity);
                TextView commodityCount = (TextView) view.findViewById(R.id.commodity_count);

                ImageView ivLimit = (ImageView) view.findViewById(R.id.iv_limit);

                View tvCount = view.findViewById(R.id.count);
                // The row layout's count control is hidden here, and the quantity is shown
                // read-only as "x" followed by the number.
                tvCount.setVisibility(View.GONE);

                Commodity item = getItem(position);
                Logger.log(item);

                tvCommodityName.setText(item.getTitle());

                // An item priced 20 with a discount price of 15 shows 15 as its price, shows 20
                // struck through beside it, and shows the limit badge when the item is limited.
                if (item.getDiscount_price() > 0) {
                    tvDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setText("￥" + StringUtils.formatPrice(item.getPrice()));
                    tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setText("" + StringUtils.formatPrice(item.getDiscount_price()));
                    ivLimit.setVisibility(item.isLimit() ? View.VISIBLE : View.GONE);
                } else {
                    tvPrice.setText("" + StringUtils.formatPrice(item.getPrice()));
                    // INVISIBLE rather than GONE keeps the row's layout the same with or without a
                    // discount.
                    tvDiscountPrice.setVisibility(View.INVISIBLE);
                    ivLimit.setVisibility(View.GONE);
                }

                commodityCount.setVisibility(View.VISIBLE);
                commodityCount.setText("x" + item.getNum());


                ImageLoader.display(App.getImageUrl(item.getImage()), ivCommodity);

                return view;
            }
        });
    }

    @Override
    public void setCoupon(Coupon c) {
        selectedCoupon = c;
        if (selectedCoupon != null) {
            // A null coupon is still stored, but the label keeps its previous text.
            tvAvailableCoupon.setText("示例商城" + selectedCoupon.getCash() + "元" + selectedCoupon.getCouponType());
        }
    }

    @Override
    public void setAddress(UserAddress address) {


        // An address farther than 500 away cannot be used for this order
        if (address == null || address.getDistance() > 500f) {
            actionAddAddress.setVisibility(View.VISIBLE);
            actionChoiceAddress.setVisibility(View.GONE);
            btnSubmit.setBackgroundColor(Color.parseColor("#8d8d8d"));

        } else {
            selectedAddress = address;
            btnSubmit.setBackgroundColor(Color.parseColor("#64ab2f"));
            actionAddAddress.setVisibility(View.GONE);
            actionChoiceAddress.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address.getAddress());
            tvMobile.setText(address.getMobile());
            tvName.setText(address.getConsignee());

            // The check runs after the address is shown, and its response may turn submitting off
            // again and change the button color set just above.
            checkDeliverable(address.getId(), shopId);
        }
    }

    @Override
    public void setCredits(Float credits) {
        // setText fires the credits TextWatcher, so this value also goes to presenter.useCredits;
        // 5.0 shows as "5.0".
        etCredits.setText(String.valueOf(credits));
        // Moves the cursor to the end so further typing appends to the value that was set.
        etCredits.setSelection(etCredits.getText().length());
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
    }

    @Override
    public void setCommodities(List<Commodity> commodities) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void addAddress(AddressChangedEvent changedEvent) {
        // Any address change reloads the address for this shop, and the result comes back through
        // setAddress.
        presenter.loadAddress(shopId);
    }

    @Override
    public void setCountMoney(float amount) {
        tvCountMoney.setText(StringUtils.formatPrice(amount));
    }

    @Override
    public void setCreditsEnabled(int credits) {
        this.availableCredits = credits;
        // A count of zero or less disables the credits input.
        etCredits.setEnabled(credits > 0);
    }

    @Override
    public void setCreditsHint(Float credits) {
        // %s prints the Float as-is, so 120.0 shows as "(120.0积分可用)".
        tvCredits.setText(String.format("(%s积分可用)", credits));
    }

    @Override
    public void setDeliveryCharge(float charge) {
        tvDeliveryCharge.setText("" + StringUtils.formatPrice(charge));
    }

    @OnClick(R.id.ll_call_cartshop)
    void callCartShop() {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call directly, so the app needs the CALL_PHONE permission, or
        // startActivity throws SecurityException.
        phoneIntent.setData(Uri.parse(String.format("tel:%s", shopTelephone)));
        startActivity(phoneIntent);
    }

    @Override
    public void setPreferentialCharge(float charge) {
        tvPreferentialCharge.setText(StringUtils.formatPrice(charge));
    }

    @OnClick(R.id.action_add_address)
    void doAddAddress() {
        Bundle data = new Bundle();
        data.putInt("mode", 1);
        data.putString("shopId", shopId);
        ActivityNavigator.startForResult(OrderConfirmationActivity.this, AddressActivity.class, data, 44);
    }

    @OnClick(R.id.action_choice_address)
    void doChoiceAddress() {
        Bundle data = new Bundle();
        data.putInt("mode", 1);
        // Passes the current selection, which is null if no address has been accepted yet; both
        // address launches use request code 44.
        data.putParcelable("address", selectedAddress);
        data.putString("shopId", shopId);
        ActivityNavigator.startForResult(OrderConfirmationActivity.this, AddressActivity.class, data, 44);
    }

    @OnClick(R.id.action_coupon)
    void doCoupon() {
        // Code 3 is cash on delivery, which blocks coupons; otherwise the coupon screen gets the
        // order amount from the presenter.
        if (getPayTypeCode() == 3) {
            toast("货到付款不能使用优惠券", false);
        } else
            CouponActivity.launchForResult(this, 45, false, presenter.getOrderAmount());
    }

    @OnClick(R.id.btn_submit)
    void doSubmit() {
        // Before the first deliverability response the flag is still true, so submitting is
        // allowed.
        if (submitEnabled) {

            presenter.submitOrder();
        } else {
            toast(submitError, false);
        }
    }

    @Override
    public void setDiscountPrice(float credits) {
        tvDiscountPrice.setText("￥" + StringUtils.formatPrice(credits));
        // setFlags replaces all paint flags, so anti-aliasing is set again next to the
        // strike-through.
        tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    public Presenter createPresenter() {
        // The presenter receives the same static commodityList, after start() has removed the
        // out-of-stock items. In a recreated process the static fields are empty and are read back
        // from the intent.
        if (commodityList == null) {
            Bundle data = getIntent().getExtras();
            // The cast is unchecked: the bundle holds the list that start() stored under
            // "commodityList".
            commodityList = (List<Commodity>) data.getSerializable("commodityList");
            shopId = data.getString("shopId");
            shopName = data.getString("shopName");
            shopTelephone = data.getString("shopTelephone");
            deliveryTime = data.getString("deliveryTime");
            remarks = data.getString("remarks");
        }
        presenter = new OrderPresenter(OrderConfirmationActivity.this, commodityList);
        // The address load starts as soon as the presenter exists, and its answer arrives through
        // setAddress.
        presenter.loadAddress(shopId);
        return presenter;
    }

    // 1 = Alipay, 2 = WeChat Pay, 3 = cash on delivery, -1 = unknown
    @Override
    public int getPayTypeCode() {
        // Switching on a String needs payType to be non-null; every assignment shown sets it to
        // one of the three keys.
        switch (payType) {
            case "WECHATPAY":
                return 2;
            case "ALIPAY":
                return 1;
            case "CASHDELIVERY":
                return 3;
            default:
                return -1;
        }
    }

    @Override
    public List<Commodity> getCommodities() {
        // Returns the static list itself, the same object the adapter and presenter use.
        return commodityList;
    }


    @Override
    public void onClick(View view) {
        // Acts only when cash on delivery is chosen, and then shows the presenter's message if
        // that mode is unavailable.
        if ("CASHDELIVERY".equals(payType)) {
            if (!presenter.isCashDeliveryAvailable()) {
                toast(presenter.getCashDeliveryMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only payMode() sets this, and only to true, so once any promotion is seen it stays true for
     * this activity.
     */
    boolean hasPromotion = false;

    @OnClick(R.id.rl_pay_mode)
    void payMode() {

        // An item counts as a promotion if it is limited or has a discount price above zero.
        for (Commodity commodity : commodityList) {
            if (commodity.isLimit() || commodity.getDiscount_price() > 0) {
                hasPromotion = true;
            }
        }


        // The dialog receives the three payType keys and the promotion flag.
        new PayModeDialog(this, new PayModeDialog.PayModeListener() {
            @Override
            public void onWechatPaySelected() {
                payMode.setText("微信支付");
                // A remembered coupon is applied again and the coupon row becomes clickable,
                // because choosing cash on delivery had cleared the coupon and locked the row.
                if (selectedCoupon != null) {
                    tvAvailableCoupon.setText("示例商城" + selectedCoupon.getCash() + "元" + selectedCoupon.getCouponType());
                    presenter.useCoupon(selectedCoupon);
                }
                actionCoupon.setClickable(true);
                payType = "WECHATPAY";
            }

            @Override
            public void onAlipaySelected() {
                payMode.setText("支付宝");
                if (selectedCoupon != null) {
                    tvAvailableCoupon.setText("示例商城" + selectedCoupon.getCash() + "元" + selectedCoupon.getCouponType());
                    presenter.useCoupon(selectedCoupon);

                }
                actionCoupon.setClickable(true);
                payType = "ALIPAY";
            }

            @Override
            public void onCashDeliverySelected() {
                // With a promotion, only an information dialog appears, and payType and the labels
                // stay unchanged.
                if (hasPromotion) {
                    new ConfirmDialog(getContext(), "本订单包含活动商品，暂不支持货到付款", "", "", "我知道了", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }).show();
                } else {
                    payMode.setText("货到付款");

                    tvAvailableCoupon.setText("暂无优惠卷可用");
                    actionCoupon.setClickable(false);

                    // The presenter drops the coupon, but selectedCoupon is kept so that WeChat or
                    // Alipay can apply it again.
                    presenter.clearCoupon();
                    payType = "CASHDELIVERY";
                }

            }
        }, "WECHATPAY", "ALIPAY", "CASHDELIVERY",hasPromotion).show();


    }

    @Override
    public void onSubmitSuccess() {
        toast("订单提交成功", true);
        // Posting CartChangedEvent tells other subscribers that the cart has changed before this
        // screen closes.
        EventBus.getDefault().post(new CartChangedEvent());
        finish();

    }

    @Override
    public float getCredits() {
        String credits = etCredits.getText().toString();
        // Empty text counts as 0 and "12.5" gives 12.5; other text goes straight to Float.valueOf.
        return TextUtils.isEmpty(credits) ? 0 : Float.valueOf(credits);
    }

    @OnClick(R.id.et_remark)
    void remark() {

        Bundle data = new Bundle();
        // The remark is trimmed before it is sent for editing, whereas getRemark returns the text
        // untrimmed.
        data.putString("remark", etRemark.getText().toString().trim());
        ActivityNavigator.startForResult(OrderConfirmationActivity.this, RemarkActivity.class, data, 1111);

    }

    @Override
    public String getSubtitle() {
        // No subtitle is shown on this screen.
        return "";
    }

    @Override
    public String getRemark() {
        return etRemark.getText().toString();
    }

}
