/*
 * Shows one order as a recycler row and turns its buttons into payment or server requests. onBind
 * fills the header and commodity list, then bindStatus picks the main button's label and listener
 * and the visibility of the panels from the order type and cancel flags. Clicks start a payment
 * through a PayProvider, a cancellation through OrderService, or receipt and comment requests
 * queued on HttpManager's Volley queue, and each success posts an OrderTabEvent on the default
 * EventBus. The context and score fields are shared between binding code and these callbacks, so
 * onBind must have run before any handler fires.
 */
package com.solbevan.app.view.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.app.App;
import com.solbevan.app.ui.activity.OrderDetailActivity;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.R;
import com.solbevan.app.ShakeActivity;
import com.solbevan.app.event.OrderTabEvent;
import com.solbevan.app.module.OrderService;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Order;
import com.solbevan.app.pay.PayCallback;
import com.solbevan.app.pay.PayMethods;
import com.solbevan.app.pay.PayProvider;
import com.solbevan.app.util.PayModeDialog;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.app.widgets.OrderRatingBar;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.widget.LinearListView;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

import com.solbevan.net.HttpManager;

/**
 * Binds its row views through ButterKnife, acts as the Volley success listener for the comment
 * request, and is the PayCallback for payments started from the main button.
 */
public class OrderItemView extends BaseViewHolder<Order> implements Response.Listener<ApiResponse<Void>>, PayCallback {
    @BindView(R.id.tv_Shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.list_item)
    LinearListView listItem;
    @BindView(R.id.btn_button)
    Button btnButton;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tab_bottom)
    LinearLayout tabBottom;
    @BindView(R.id.layout_star)
    LinearLayout layoutStar;
    @BindView(R.id.item_order_ratingbar)
    OrderRatingBar ratingBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.item_order_score)
    OrderRatingBar orderScore;
    @BindView(R.id.layout_score)
    LinearLayout layoutScore;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    /**
     * Set at the end of onBind from a bound view and read by the cancel dialog, the cancel and pay
     * toasts and confirmReception, so it stays null until the first bind.
     */
    Context context;

    /**
     * Star value from ratingBar, written only by the listener registered in the constructor;
     * submitComment treats 0 as not rated.
     */
    int score = 0;

    /**
     * Holds the PayProvider created by the most recent pay choice and is replaced on each new
     * choice.
     */
    private PayProvider payer;

    /**
     * Inflates listitem_order into the parent, binds the annotated fields to it, and hooks
     * ratingBar so that each rating change lands in score.
     */
    public OrderItemView(ViewGroup parent) {
        super(parent, R.layout.listitem_order);
        ButterKnife.bind(this, itemView);
        ratingBar.setOnRatingChangeListener(new OrderRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int nowScore) {
                score = nowScore;
            }
        });
    }

    /**
     * Chooses the main button's label and action from getOrderType(): 1 opens the pay-mode dialog,
     * 2 confirms receipt, 3 submits the comment, and any other type leaves both null. It then sets
     * the visibility of the cancel button, bottom tab, rating widgets and comment widgets from the
     * same type and the cancel flags.
     */
    private void bindStatus(final Order order) {
        String action = null;
        View.OnClickListener listener = null;
        switch (order.getOrderType()) {
            case 1:
                action = "马上支付";
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final PayModeDialog payModeDialog = new PayModeDialog(btnButton.getContext(), new PayModeDialog.PayModeListener() {
                            @Override
                            public void onWechatPaySelected() {
                                // onWechatPaySelected asks PayMethods for method 2 and
                                // onAlipaySelected for method 1. The button's context must be an
                                // Activity for this cast, and the result comes back through
                                // onPayResult.
                                payer = PayMethods.createPayMethod((Activity) btnButton.getContext(), 2);
                                payer.pay(OrderItemView.this.getData(), OrderItemView.this);
                            }

                            @Override
                            public void onAlipaySelected() {
                                payer = PayMethods.createPayMethod((Activity) btnButton.getContext(), 1);
                                payer.pay(OrderItemView.this.getData(), OrderItemView.this);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, "WECHATPAY", "ALIPAY", null, false);
                        payModeDialog.show();
                    }
                };
                break;
            case 2:
                action = "确认收货";
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReception(order);
                    }
                };
                break;
            case 3:
                action = "确认评价";
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitComment(order);
                    }
                };
                break;

            default:
                break;
        }
        // The button is hidden only when no action was chosen and getIsCancel() is 0. For example,
        // type 4 with isCancel 0 hides it, while any nonzero isCancel keeps it visible even with a
        // null label.
        btnButton.setVisibility((TextUtils.isEmpty(action) && order.getIsCancel() == 0) ? View.GONE : View.VISIBLE);
        btnButton.setText(action);
        // Setting the listener on every bind replaces the one left from the previous order this
        // holder showed, and it is set to null for types without an action.
        btnButton.setOnClickListener(listener);
        // The bottom tab shows only for orders whose getIsCancel() is 0 and whose type is not 4.
        tabBottom.setVisibility(order.getIsCancel() == 0 && order.getOrderType() != 4 ? View.VISIBLE : View.GONE);
        if (order.getOrderType() == 1 || order.getOrderType() == 2) {
            btnCancel.setVisibility(View.VISIBLE);
            // Types 1 and 2 always show the cancel button, but it responds only when
            // getIsCanCancel() is 1; its text is #64ab2f in that case and #FFFFFF otherwise.
            btnCancel.setEnabled(order.getIsCanCancel() == 1);
            if (order.getIsCanCancel() == 1) {
                btnCancel.setTextColor(Color.parseColor("#64ab2f"));
            } else {
                btnCancel.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        // Type 3 shows the comment input and star picker, while type 4 instead shows the stored
        // score and comment text and hides the status label.
        etEvaluate.setVisibility(order.getOrderType() == 3 ? View.VISIBLE : View.GONE);
        layoutStar.setVisibility(order.getOrderType() == 3 ? View.VISIBLE : View.GONE);
        layoutScore.setVisibility(order.getOrderType() == 4 ? View.VISIBLE : View.GONE);
        tvOrderType.setVisibility(order.getOrderType() == 4 ? View.GONE : View.VISIBLE);
        // The stored score is pushed into orderScore on every bind, even while its layout is
        // hidden.
        orderScore.setStar(order.getScore());
        tvContent.setVisibility(order.getOrderType() == 4 ? View.VISIBLE : View.GONE);
        // A null or empty comment falls back to placeholder text.
        if (TextUtils.isEmpty(order.getComment_content())) {
            tvContent.setText("暂无评论内容");
        } else {
            tvContent.setText(order.getComment_content());
        }
    }

    /**
     * Bound to btn_cancel; it asks for confirmation before cancelling and reads context, so it
     * relies on onBind having run.
     */
    @OnClick(R.id.btn_cancel)
    void performCancelOrder() {
        new ConfirmDialog(context, "确认取消辛苦挑选的商品订单", "配送时间内,下单后一小时内速达哦", "暂不", "确认", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The cancellation is sent with an empty reason string.
                cancelOrder("");
            }
        }).show();
    }

    /**
     * Sends the current getData() order to OrderService.cancel. Success posts an OrderTabEvent and
     * failure toasts the server message.
     */
    private void cancelOrder(String reason) {
        OrderService orderService = new OrderService();
        orderService.cancel(getData(), reason, new Response.Listener<ApiResponse<Boolean>>() {
            @Override
            public void onResponse(ApiResponse<Boolean> response) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new OrderTabEvent());
                } else {
                    DialogUtils.toast(context, response.getMsg(), false);
                }
            }
        });
    }

    /**
     * Requires context to be an OrderListActivity, because the cast fails otherwise. It shows that
     * activity's progress indicator and sends the order id to the confirmReception endpoint.
     */
    private void confirmReception(Order order) {
        final OrderListActivity activity = (OrderListActivity) context;
        activity.showProgress();
        String url = App.getApiUrl("/order/order!confirmReception.action");
        ApiRequest<ReceptionData> request = new ApiRequest<>(
                url,
                new Response.Listener<ApiResponse<ReceptionData>>() {
                    @Override
                    public void onResponse(ApiResponse<ReceptionData> response) {
                        // The progress indicator is dismissed before the result is checked, so it
                        // closes on both successful and failed responses.
                        activity.dismissProgress();
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(new OrderTabEvent());
                            // When the response data has hasLottery set, a dialog offers to open
                            // ShakeActivity; otherwise only the event is posted.
                            if (response.getData().hasLottery) {
                                new ConfirmDialog(context, "恭喜,你获得一次摇奖机会", "每次确认收货都能获得1次摇奖机会,快来抢优惠卷～",
                                        "我知道了", "试试手气", "WARNING", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityNavigator.start(context, ShakeActivity.class);
                                    }
                                }).show();
                            }
                        } else {
                            // The third argument is response.isSuccess(), which is always false in
                            // this branch.
                            DialogUtils.toast(activity, response.getMsg(), response.isSuccess());
                        }
                    }
                },
                new TypeToken<ApiResponse<ReceptionData>>() {
                }.getType()
        );
        // The id is sent as a decimal string, so id 42 becomes "42".
        request.addParam("id", order.getId() + "");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Only a successful response posts an OrderTabEvent; a failed comment response shows no
     * message.
     */
    public void onCommentSubmitted(ApiResponse<Void> response) {
        if (response.isSuccess()) {
            EventBus.getDefault().post(new OrderTabEvent());
        }
    }

    /**
     * Refuses to send while score is 0 and shows a toast asking for a rating instead.
     */
    private void submitComment(Order order) {
        if (score == 0) {
            DialogUtils.toast(itemView.getContext(), "请给订单打分", false);
        } else {
            String url = App.getApiUrl("/comment/comment!create.action");
            // This holder is the success listener, so the reply reaches onResponse and then
            // onCommentSubmitted.
            ApiRequest<Void> request = new ApiRequest<Void>(
                    Request.Method.POST,
                    url,
                    this,
                    new TypeToken<ApiResponse<Void>>() {
                    }.getType()
            );
            request.addParam("orderId", order.getId() + "");
            request.addParam("score", score + "");
            // The comment text is trimmed before sending. The score goes as a string, so 4 stars
            // becomes "4", and is_add is always "1".
            request.addParam("content", etEvaluate.getText().toString().trim());
            request.addParam("is_add", "1");
            HttpManager.getInstance().getRequestQueue().add(request);
        }

    }

    /**
     * Shows order.getItems() in the LinearListView with every row disabled, so rows do not react
     * as list items.
     */
    private void bindCommodities(final Order order) {
        listItem.setAdapter(new BaseListAdapter<Commodity>(itemView.getContext(), order.getItems()) {
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is ignored, which is why the
                // discount branch never has to undo a GONE left by an earlier row.
                convertView = inflate(R.layout.listitem_order_commodity, parent);
                ImageView imageCommodity = (ImageView) convertView.findViewById(R.id.image_commodity);
                TextView tvCommodityName = (TextView) convertView.findViewById(R.id.tv_commodity_name);
                TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                TextView tvcommodityCount = (TextView) convertView.findViewById(R.id.tv_commodity_count);
                TextView tvdiscountPrice = (TextView) convertView.findViewById(R.id.tv_discount_price);
                Commodity commodity = getItem(position);
                ImageLoader.display(App.getImageUrl(commodity.getImage()), imageCommodity);
                tvCommodityName.setText(commodity.getTitle());
                // With a discount above 0, tvdiscountPrice shows the regular price with ￥ and a
                // strike-through while tvPrice shows the discount price. Otherwise tvPrice shows
                // the regular price and tvdiscountPrice is hidden.
                if (commodity.getDiscount_price() > 0) {
                    tvdiscountPrice.setText("￥" + StringUtils.formatPrice(commodity.getPrice()));
                    // setFlags replaces all of the paint's flags with just the strike-through
                    // flag.
                    tvdiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPrice.setText("" + StringUtils.formatPrice(commodity.getDiscount_price()));
                } else {
                    tvPrice.setText("" + StringUtils.formatPrice(commodity.getPrice()));
                    tvdiscountPrice.setVisibility(View.GONE);
                }
                // The quantity appears as, for example, "x 3" for a count of 3.
                tvcommodityCount.setText(String.format("x %s", commodity.getNum()));
                return convertView;
            }
        });
    }

    /**
     * Fills the header, commodity list and status controls for getData(). Ends by capturing the context
     * the click handlers need.
     */
    @Override
    protected void onBind() {
        final Order order = getData();
        tvShopName.setText(order.getShopName());
        tvOrderType.setText(order.getOrderTypeDes());
        tvTotalCount.setText(order.getItemNum() + "");
        tvTotalPrice.setText("" + StringUtils.formatPrice(order.getTotalPrice()));
        // Type 4 orders get a #efefef list background and all others white; the colour is set on
        // every bind so a reused holder does not keep the old one.
        if (order.getOrderType() == 4) {
            listItem.setBackgroundColor(Color.parseColor("#efefef"));
        } else {
            listItem.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The commodities are bound before bindStatus, and both read only the order passed in.
        bindCommodities(order);
        bindStatus(order);
        // Tapping the row opens OrderDetailActivity with the order id under "order_id" and passes
        // btnButton as the extra view argument.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                args.putInt("order_id", order.getId());
                ActivityNavigator.start(itemView.getContext(), OrderDetailActivity.class, args, btnButton);

            }
        });
        // Captured last, from the inflated row, for the handlers that read context.
        context = tvShopName.getContext();
    }

    /**
     * Receives the PayProvider's result. Code 0 shows the message and posts an OrderTabEvent, -2
     * and -3 tell the user that the needed payment app is not installed, and any other code shows
     * a generic failure toast.
     */
    @Override
    public void onPayResult(int code, String message) {
        Logger logger = LoggerFactory.getLogger("pay");
        logger.info("支付结果:{}:{}", code, message);
        if (code == 0) {
            DialogUtils.toast(context, message, true);
            EventBus.getDefault().post(new OrderTabEvent());
        } else if (code == -2) {
            DialogUtils.toast(context, "您没有安装支付宝，请安装后重新支付", false);
        } else if (code == -3) {
            DialogUtils.toast(context, "您没有安装微信，请安装后重新支付", false);
        } else {
            DialogUtils.toast(context, "支付失败", false);
        }
    }

    /**
     * Volley success callback for the comment request, forwarded unchanged.
     */
    @Override
    public void onResponse(ApiResponse<Void> response) {
        onCommentSubmitted(response);
    }

    /**
     * Gson target for the confirmReception response; hasLottery decides whether the lottery dialog
     * appears.
     */
    class ReceptionData {
        public boolean hasLottery;
    }

}
