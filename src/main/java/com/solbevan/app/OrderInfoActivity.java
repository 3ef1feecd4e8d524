/*
 * Shows one order's details: consignee, order code and time, payment method, discount, shop, item
 * list and order state. The screen also has a button that dials the shop, and tapping an item adds
 * it to the cart. start packs the Order as a Parcelable under "order" and opens the screen through
 * ActivityNavigator. showOrder fills every view from an Order and stores the shop telephone that
 * callToShop later dials. onResponse casts the Volley result to ApiResponse<Commodity> and passes
 * it to handleCommodityResult, which opens the commodity detail screen on success and shows a
 * toast on failure.
 */
package com.solbevan.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.solbevan.common.ActivityNavigator;
import com.solbevan.common.DateUtil;
import com.solbevan.common.ImageLoader;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Order;
import com.solbevan.app.util.PriceFormatter;
import com.solbevan.app.view.ResponseHandler;
import com.solbevan.app.presenter.OrderInfoPresenter;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.net.ApiResponse;
import com.solbevan.widget.LinearListView;
import com.zjingchuan.mvp.presenter.Presenter;

public class OrderInfoActivity extends TitleActivity implements Response.Listener, ResponseHandler {
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_name_phone)
    TextView tvNamePhone;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.action_choice_address)
    RelativeLayout actionChoiceAddress;
    @Bind(R.id.list_commodity)
    LinearListView listCommodity;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.btn_call_shop)
    Button callShop;
    @Bind(R.id.tv_preferential_charge)
    TextView tvPreferentialCharge;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;

    /**
     * Holds the number from the last showOrder call; callToShop builds its tel: URI from this
     * field.
     */
    private String telephone;
    /**
     * Kept as a field as well as returned by createPresenter, so the activity can reach its
     * presenter directly.
     */
    private OrderInfoPresenter presenter;

    public static void start(Context context, View view, Order order) {
        Bundle args = new Bundle();
        // The order travels under the key "order", which the receiving side must read back as a
        // Parcelable with the same key.
        args.putParcelable("order", order);
        ActivityNavigator.start(context, OrderInfoActivity.class, args, view);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("订单详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new OrderInfoPresenter(this);
        return presenter;
    }

    @Override
    public void showOrder(Order order) {
        telephone = order.getTelephone();
        tvName.setText(order.getConsignee());
        tvNamePhone.setText(order.getMobile());
        tvAddress.setText(order.getAddress());

        tvOrderNum.setText(order.getOrderCode());
        tvOrderTime.setText(DateUtil.format(order.getSubTime()));
        tvPayType.setText(order.getPayMethodDes());
        // The discount is price plus logistics minus the total paid. With price 50, logistics 5
        // and total 48 this gives 7, shown as "-￥7" after formatting. A result of zero or below
        // shows the no-coupon text instead.
        if ((order.getPrice() + order.getLogistics() - order.getTotalPrice()) > 0) {
            tvPreferentialCharge.setText("-￥" + PriceFormatter.format(order.getPrice() + order.getLogistics() - order
                    .getTotalPrice()));
        } else {
            tvPreferentialCharge.setText("未使用优惠券");
        }
        tvShopName.setText(order.getShopName());
        // The adapter wraps the order's own item list, so row positions match order.getItems()
        // indexes; every getView inflates a fresh row and ignores convertView.
        listCommodity.setAdapter(new BaseListAdapter<Commodity>(this, order.getItems()) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = inflate(R.layout.listitem_commodity, parent);
                TextView tvCommodityName = (TextView) view.findViewById(R.id
                        .tv_commodity_name);
                TextView tvPaiPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvActivityPrice = (TextView) view.findViewById(R.id
                        .tv_discount_price);
                ImageView iv_limit = (ImageView) view.findViewById(R.id.iv_limit);
                ImageView iv = (ImageView) view.findViewById(R.id.image_commodity);
                // The generic count control is hidden because this screen shows the quantity
                // through tv_commodity_count as "x n".
                view.findViewById(R.id.count).setVisibility(View.GONE);
                Commodity commodity = getItem(position);
                tvCommodityName.setText(commodity.getTitle());
                // Only a limited item with a positive discount price shows both prices. With price
                // 20 and discount price 15, the main price reads 15 and the secondary field reads
                // "￥20". Otherwise only the regular price appears and the limit badge is hidden.
                if (commodity.getDiscount_price() > 0 && commodity.isLimit()) {
                    tvActivityPrice.setText("￥"+PriceFormatter.format(commodity.getPrice()));
                    tvActivityPrice.setVisibility(View.VISIBLE);
                    tvPaiPrice.setText(PriceFormatter.format(commodity.getDiscount_price()));
                    iv_limit.setVisibility(View.VISIBLE);
                } else {
                    iv_limit.setVisibility(View.GONE);
                    tvPaiPrice.setText(PriceFormatter.format(commodity.getPrice()));
                    tvActivityPrice.setVisibility(View.GONE);

                }
                TextView tvCount = (TextView) view.findViewById(R.id
                        .tv_commodity_count);
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText("x " + commodity.getNum());
                // The stored image value is turned into a full URL by App.imageUrl before loading.
                ImageLoader.display(App.imageUrl(commodity.getImage()), iv);
                return view;
            }
        });
        listCommodity.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long
                    i) {
                // The position indexes the same item list the adapter renders, so the tapped row
                // and the added commodity match.
                Commodity commodity = order.getItems().get(position);
                // A new CommodityActions is made per tap, and this activity is passed in, which
                // also implements Response.Listener.
                new CommodityActions(getContext()).addToCart(commodity,OrderInfoActivity.this);
            }
        });
        // The state text is also checked in the next statement to pick the colour.
        tvOrderState.setText(order.getOrderTypeDes());
        // cancelled orders are shown in the marked colour
        tvOrderState.setTextColor(getResources().getColor(order.getOrderTypeDes().contains("取消")?R.color
                .markedness:R.color.primary));
    }

    /**
     * Success with non-null data opens the detail screen; success with null data does nothing;
     * failure toasts the server message.
     */
    public void handleCommodityResult(ApiResponse<Commodity> response) {
        if (response.isSuccess()) {
            Commodity commodity = response.getData();
            if (commodity != null) {
                // The flag is set before createArguments packs the commodity, so the detail screen
                // receives it already marked.
                commodity.setHasLoad(true);
                ActivityNavigator.start(getContext(), CommodityDetailsActivity.class, CommodityDetailsActivity
                        .createArguments(commodity), null);
            }
        } else {
            toast(response.getMsg(), false);
        }
    }

    @OnClick(R.id.btn_call_shop)
    void callToShop() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which needs the
        // CALL_PHONE permission on the device.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + telephone));
        startActivity(intent);
    }


    @Override
    public void onResponse(Object response) {
        // The cast is unchecked; a response of any other shape fails here with a
        // ClassCastException.
        handleCommodityResult((ApiResponse<Commodity>) response);
    }
}
