/*
 * Shows one order's detail screen. The order id comes from the fragment arguments, and the
 * presenter loads the order whenever the fragment becomes visible, the user pulls to refresh, or
 * the user taps retry after a network error; the presenter then calls back into setData. setData
 * fills the header, delivery, shop, coupon, price and notes views, then rebuilds the commodity
 * list shown by a single adapter. That adapter is bound to commodityList, which holds either the
 * first two items or every item of allCommodityList; setData and the expand toggle both refill
 * that same list in place and ask the adapter to redraw. Complaint-button state is not set here
 * but posted on the EventBus.
 */
package com.solbevan.app.ui.fragment.OrderDetail;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.Application;
import com.solbevan.app.R;
import com.solbevan.app.event.ControlComplainButtonEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.OrderDetail;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderDetailPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.util.CheckTools;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.OrderDetailView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout refreshFrameLayout;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_confirm_code)
    TextView tvConfirmCode;
    @BindView(R.id.tv_deliver_type)
    TextView tvDeliverType;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_deliver_address)
    TextView tvDeliverAddress;
    @BindView(R.id.tv_deliver_phone)
    TextView tvDeliverPhone;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_deliver_price)
    TextView tvDeliverPrice;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_commodity_total_price)
    TextView tvCommodityTotalPrice;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.recy_commodity)
    CRecyclerView recyCommodity;
    @BindView(R.id.layout_expand)
    LinearLayout layoutExpand;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    @BindView(R.id.layout_notes)
    RelativeLayout layoutnotes;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.layout_delivery_time)
    LinearLayout layoutTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created by createPresenter and used by every load trigger: first visibility, later
     * visibility, pull-to-refresh and the network-error retry.
     */
    private OrderDetailPresenterImpl presenter;
    /**
     * Created on the first setData only; later loads just notify it, because it already holds the
     * commodityList reference.
     */
    private CommonAdapter adapter;
    /**
     * Read from the "order_id" argument in onCreate and handed to the presenter through
     * getOrderId; it stays 0 when no arguments were set.
     */
    private int orderId;
    /**
     * Rows the adapter actually shows, a subset or all of allCommodityList, always refilled in
     * place rather than replaced.
     */
    private List<Commodity> commodityList;
    /**
     * Every item of the last loaded order, as returned by getItems; expandCommodity and
     * expandLayout slice it.
     */
    private List<Commodity> allCommodityList;
    /**
     * Shop phone from the last setData; doCallShop dials it only when CheckTools.isMobile accepts
     * it.
     */
    private String shophone;
    /**
     * Toggle state for expandLayout; it flips on each tap and setData resets it.
     */
    private boolean expand = true;

    /**
     * Stores the id under "order_id", the same key onCreate reads back, so the two strings must
     * stay identical.
     */
    public static OrderDetailFragment newInstance(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getInt("order_id");
        }
    }

    @Override
    public Presenter createPresenter() {
        presenter = new OrderDetailPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void onFirstUserVisible() {
        presenter.startLoad();
    }

    /**
     * Reloads every time the fragment becomes visible again, not only the first time, so returning
     * to it always refetches the order.
     */
    @Override
    protected void onUserVisible() {
        presenter.startLoad();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        recyCommodity.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes a 10dp and a 0.5dp size, each converted to pixels by DisplayUtil.dip2px, plus the
        // white color to the item decoration.
        recyCommodity.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 0.5f), getResources().getColor(R.color.colorWhite)));
        refreshFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                presenter.startLoad();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_detail;
    }

    /**
     * The fragment only posts to the EventBus, through setComplainVisible, and has no subscriber
     * methods here.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showLoading(String msg) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Only ends the pull-to-refresh spinner; the error text is not shown.
     */
    @Override
    public void showError(String error) {
        refreshFrameLayout.refreshComplete();
    }

    @Override
    protected View getLoadingTargetView() {
        return refreshFrameLayout;
    }

    /**
     * The retry listener runs the same startLoad as a pull-to-refresh.
     */
    @Override
    public void showNetError() {
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startLoad();
            }
        });
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public void setData(OrderDetail orderDetail) {
        // Ends any pull-to-refresh, restores content from an error state via toggleRestore and
        // reveals the scroll view before filling it.
        refreshFrameLayout.refreshComplete();
        toggleRestore();
        scrollView.setVisibility(View.VISIBLE);
        dismissLoading();
        String orderStatus = orderDetail.getOrderStatus();
        // Takes the last character of the status string, used only for the log line below.
        String orderStatusLast = "" + (orderStatus.charAt(orderStatus.length() - 1));
        KLog.i(orderStatusLast);

        // Must be assigned before expandCommodity below, which slices this list.
        allCommodityList = orderDetail.getItems();
        if (!StringUtils.isEmpty(orderDetail.getStatusKey())) {
            // Posts whether the status key contains 8 together with isComplain; when the key is
            // empty no event is posted, so the complaint button keeps whatever state it had.
            setComplainVisible(orderDetail.getStatusKey().contains(8), orderDetail.isComplain());
        }
        tvOrderId.setText(orderDetail.getOrderCode());
        tvOrderCreateTime.setText(orderDetail.getSubTime2());
        tvOrderPayType.setText(orderDetail.getPayType());
        tvConfirmCode.setText(orderDetail.getConfirmCode());
        tvShopName.setText(orderDetail.getShopName());
        tvShopPhone.setText(orderDetail.getTelephone());
        shophone = orderDetail.getTelephone();
        if (TextUtils.isEmpty(shophone)) {
            tvShopPhone.setVisibility(View.GONE);
        }
        tvDeliverType.setText(orderDetail.getDeliveryTypeDesc());
        tvDeliverTime.setText(orderDetail.getBookingTime());
        tvDeliverAddress.setText(orderDetail.getConsignee() + "\n" + orderDetail.getAddress());
        tvDeliverPhone.setText(orderDetail.getMobile());

        // Store-pickup orders hide address and contact phone; any other delivery type shows them
        // again, which matters because the same views are reused on every reload.
        if (orderDetail.getDeliveryTypeDesc().equals("到店自提")) {
            layoutAddress.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.GONE);
        } else {
            layoutAddress.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderDetail.getCoupon())) {
            layoutCoupon.setVisibility(View.GONE);
        } else {
            layoutCoupon.setVisibility(View.VISIBLE);
            tvCouponType.setText(orderDetail.getCoupon());
            tvCouponPrice.setText(StringUtils.formatPrice(orderDetail.getCutPrice()));
        }
        tvDeliverPrice.setText("¥" + StringUtils.formatPrice(orderDetail.getLogistics()));

        // The discount is drawPrice minus totalPrice; for example drawPrice 50 and totalPrice 42
        // show a total of 50 and a discount of 8, each passed through formatPrice.
        tvCommodityTotalPrice.setText(String.format("总计¥%s 已优惠¥%s", StringUtils.formatPrice(Double.valueOf(orderDetail.getDrawPrice())), StringUtils.formatPrice(Double.valueOf(orderDetail.getDrawPrice() - orderDetail.getTotalPrice()))));
        // The amount actually paid is totalPrice.
        tvCommodityPrice.setText(String.format("实付：¥%s", StringUtils.formatPrice(orderDetail.getTotalPrice())));
        if (TextUtils.isEmpty(orderDetail.getNotes())) {
            layoutnotes.setVisibility(View.GONE);
        } else {
            layoutnotes.setVisibility(View.VISIBLE);
            tvNotes.setText(orderDetail.getNotes());
        }
        // A notes text of exactly one line is right-aligned; multi-line notes keep the layout's
        // gravity.
        int tvNoteslineCount = tvNotes.getLineCount();
        if (tvNoteslineCount == 1) {
            tvNotes.setGravity(Gravity.RIGHT);
        }

        // With nested scrolling off, the list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        recyCommodity.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to this list, so it is reused on reload
        if (commodityList == null) {
            commodityList = new ArrayList<>();
        } else {
            commodityList.clear();
        }
        // Every load resets to the collapsed state: expand true means the next tap expands, the
        // arrow is unselected and the label is the expand text.
        expand = true;
        ivExpand.setSelected(false);
        tvExpand.setText("展开剩余商品");
        // Fills commodityList with at most two items; it needs commodityList non-null and
        // allCommodityList set, both done just above.
        expandCommodity();
        // The first load creates the adapter on commodityList; later loads only notify, since the
        // list was refilled in place.
        if (adapter == null) {
            recyCommodity.setAdapter(adapter = new CommonAdapter<Commodity>(mContext, R.layout.item_order_detail_commodity, commodityList) {
                @Override
                protected void convert(ViewHolder holder, Commodity commodity, int position) {
                    ImageView imageView = holder.getView(R.id.image_commodity);
                    Glide.with(mContext).load(Application.getImageUrl(commodity.getImage())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                    holder.getView(R.id.iv_limit).setVisibility(commodity.isLimit() ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_commodity_name, commodity.getTitle());
                    holder.setText(R.id.tv_commodity_count, "x " + commodity.getNum());
                    holder.getView(R.id.iv_limit).setVisibility(commodity.isLimit() ? View.VISIBLE : View.GONE);

                    TextView tvDisPrice = holder.getView(R.id.tv_discount_price);
                    float disPrice = commodity.getDiscount_price();
                    // A discount_price of 0 means no discount: show the regular price and hide the
                    // second text. Otherwise, e.g. price 20 and discount 15, the main price shows
                    // 15 and the second text shows "¥20" struck through.
                    if (disPrice == 0) {
                        holder.setText(R.id.tv_price, StringUtils.formatPrice(commodity.getPrice()));
                        tvDisPrice.setVisibility(View.INVISIBLE);
                    } else {
                        holder.setText(R.id.tv_price, StringUtils.formatPrice(disPrice));
                        tvDisPrice.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_discount_price, "¥" + StringUtils.formatPrice(commodity.getPrice()));
                        tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a ControlComplainButtonEvent to the default EventBus instead of touching a button
     * directly; subscribers decide what to do with it.
     */
    public void setComplainVisible(boolean visible, boolean complain) {
        EventBus.getDefault().post(new ControlComplainButtonEvent(visible, complain));
    }

    /**
     * Five items show the first two plus the expand bar; two or fewer are all shown and the bar is
     * hidden, so expandLayout, and its subList(0, 2), is only reachable with more than two items.
     */
    private void expandCommodity() {
        if (allCommodityList.size() > 2) {
            layoutExpand.setVisibility(View.VISIBLE);
            commodityList.addAll(allCommodityList.subList(0, 2));
        } else {
            commodityList.addAll(allCommodityList);
            layoutExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Taps on the shop phone dial only numbers CheckTools.isMobile accepts; other values are
     * ignored.
     */
    @OnClick(R.id.tv_shop_phone)
    void doCallShop() {
        if (CheckTools.isMobile(shophone)) {
            StringUtils.dialPhoneNumber(mContext, shophone);
        }
    }

    /**
     * Each tap flips expand: with expand true the arrow is selected, expand becomes false, the
     * label switches to the collapse text and all items are shown; the next tap goes back to the
     * first two. Clearing and refilling keeps the adapter's list reference.
     */
    @OnClick(R.id.layout_expand)
    void expandLayout() {
        commodityList.clear();
        ivExpand.setSelected(expand);
        expand = !expand;
        tvExpand.setText(!expand ? "收起" : "展开剩余商品");
        if (!expand) {
            commodityList.addAll(allCommodityList);
        } else {
            commodityList.addAll(allCommodityList.subList(0, 2));
        }
        adapter.notifyDataSetChanged();
    }

}
