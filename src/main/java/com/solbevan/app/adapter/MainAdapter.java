/*
 * Feeds a RecyclerView for the shop's main page. setItems turns a list of ShopItems into one top
 * row plus one category row per entry, and a footer row is added past the end of that list.
 * getItemViewType picks a type per position and createHolder inflates the matching layout into an
 * inner holder. Only HeaderHolder receives data: it fills a category title, a banner and a grid of
 * up to three ItemHolder cells, and ItemHolder fetches a commodity's details on tap before opening
 * its detail screen.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.solbevan.app.App;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.R;
import com.solbevan.app.ShakeActivity;
import com.solbevan.app.adapter.item.CategoryItem;
import com.solbevan.app.adapter.item.MainItem;
import com.solbevan.app.adapter.item.TopItem;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.ShopItems;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.widget.AdvertisementWidget;
import com.solbevan.app.event.CategoryEvent;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zjingchuan.mvp.app.BaseActivity;

import de.greenrobot.event.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {

    static Logger log = LoggerFactory.getLogger("main");
    FragmentManager fragmentManager;
    /**
     * Rows backing every position except the last; the footer has no entry in this list.
     */
    private List<MainItem> items;
    private final Context context;
    private static String baseUrl = "http://m.shop.example/";
    /**
     * Indexed by adapter position in HeaderHolder, wrapping around after position 9. The five
     * colors repeat, so position 6 gets the same "#1cbaff" as position 1.
     */
    private String[] colors = {"#f04848", "#1cbaff", "#ffa166", "#faa5f7", "#64ab2f", "#f04848", "#1cbaff", "#ffa166", "#faa5f7", "#64ab2f"};

    /**
     * The list starts empty, so until setItems runs the adapter shows only the footer row.
     */
    public MainAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        items = new ArrayList<>();
    }

    /**
     * Maps a view type to a holder: 0 inflates the category layout into a HeaderHolder, 3 inflates
     * the footer layout into a BottomHolder, and any other value inflates the top layout into a
     * TopHolder.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case 0:
                View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_commodity_tab, parent, false);
                holder = new HeaderHolder(itemView1);
                break;
            case 3:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_bottom, parent, false);
                holder = new BottomHolder(itemView);
                break;
            default:
                View topview = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_top, parent, false);
                holder = new TopHolder(topview);
                break;
        }
        return holder;
    }

    /**
     * The footer remains after clearing, because getItemCount always adds one.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only HeaderHolder reads from the list. This check also keeps the footer position, which
     * equals items.size(), from reaching items.get and throwing IndexOutOfBoundsException.
     */
    public void bindHolder(BaseHolder holder, int position) {
        if (holder instanceof MainAdapter.HeaderHolder)
            holder.onBind(items.get(position).getData());

    }

    /**
     * Rebuilds the rows from scratch rather than appending: one TopItem, then a CategoryItem per
     * ShopItems in list order, then a single full refresh. An empty list leaves only the top row
     * and the footer.
     */
    public void setItems(List<ShopItems> list) {

        items.clear();
        items.add(new TopItem(false, true, 0));
        for (ShopItems shopItems : list) {
            items.add(new CategoryItem(shopItems, true, false, 1));
        }
        notifyDataSetChanged();
    }

    // one extra row for the bottom footer
    @Override
    public int getItemCount() {
        // With two categories, items holds three rows and the count is four, covering positions 0
        // to 3.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Position items.size() is the footer and gets type 3; every other position takes the type
        // stored on its item. With three items, position 3 returns 3 without touching the list.
        return position == items.size() ? 3 : items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class HeaderHolder extends BaseHolder<ShopItems> {

        @BindView(R.id.iv_home_title)
        TextView ivTitle;

        @BindView(R.id.tv_type_name)
        TextView tvTypeName;

        @BindView(R.id.action_more)
        TextView actionMore;

        @BindView(R.id.iv_banner_image)
        ImageView bannerImage;

        @BindView(R.id.grid_commodity)
        GridView gridCommodity;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(final ShopItems shopItems) {
            if (shopItems != null) {

                tvTypeName.setText(shopItems.getName());
                // The color index comes from the holder's position, so a category at position 12
                // uses colors[2], "#ffa166", both for its name and as the ivTitle background.
                tvTypeName.setTextColor(Color.parseColor(colors[getPosition() % colors.length]));
                ivTitle.setBackgroundColor(Color.parseColor(colors[getPosition() % colors.length]));
                actionMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts this category's id on the default EventBus for subscribers to
                        // handle.
                        EventBus.getDefault().post(new CategoryEvent(1, shopItems.getId()));
                    }
                });
                Glide.with(context).load(App.getImageUrl(shopItems.getImage())).thumbnail(0.1f).into(bannerImage);
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link is baseUrl, getUrl() and getNativeUrl() joined in that order
                        // with no separator added, then opened through UrlRouter.
                        UrlRouter.with(context).open(baseUrl + shopItems.getUrl() + shopItems.getNativeUrl());
                    }
                });
                gridCommodity.setOnScrollListener(null);
                // the grid shows the first three commodities of the category
                gridCommodity.setAdapter(new BaseListAdapter<Commodity>(context,shopItems.getItems().subList(0,Math.min(3, shopItems.getItems().size()))) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Each call inflates a new cell and binds a new ItemHolder to it. The
                        // holder stays reachable through the click listener it sets on the cell,
                        // and its onResponse callback relies on that.
                        View view = inflate(R.layout.main_item_commodity_v3, parent);
                        new ItemHolder(view).bind(getItem(position));
                        return view;
                    }
                });
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter; it reaches the screen only through the
     * activity taken from its view's context.
     */
    static class ItemHolder extends BaseHolder<Commodity> implements Response.Listener {

        BaseActivity activity;

        @BindView(R.id.image_commodity)
        ImageView imageCommodity;

        @BindView(R.id.tv_commodity_name)
        TextView tvCommodityName;

        @BindView(R.id.tv_commodity_price)
        TextView commodityPrice;

        @BindView(R.id.iv_home_add)
        ImageView countView;

        @BindView(R.id.tv_commodity_discount_price)
        TextView discountPrice;

        @BindView(R.id.iv_home_limit)
        ImageView ivLimit;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cell's context must be a BaseActivity, or this cast throws ClassCastException;
            // progress and messages go through it.
            activity = (BaseActivity) itemView.getContext();
        }

        @Override
        protected void onBind(final Commodity commodity) {

            tvCommodityName.setText(commodity.getTitle());
            imageCommodity.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity)
                    .load(App.getImageUrl(commodity.getImage())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .into(imageCommodity);

            // A discount of exactly zero means no discount, so the regular price is shown and the
            // second text is hidden while keeping its space. Otherwise a discount of 15.0 shows as
            // "￥15.0", with the regular price struck through beside it.
            if (commodity.getDiscount_price() == 0.0f) {
                commodityPrice.setText("￥" + commodity.getPrice());
                discountPrice.setVisibility(View.INVISIBLE);

            } else {
                commodityPrice.setText("￥" + commodity.getDiscount_price());
                discountPrice.setText("￥" + commodity.getPrice());
                discountPrice.setVisibility(View.VISIBLE);
                discountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Any nonzero limit type shows the limit badge; zero hides it without collapsing the
            // layout.
            if (commodity.getLimit_type() != 0) {
                ivLimit.setVisibility(View.VISIBLE);

            } else {
                ivLimit.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.showProgress("正在加载商品信息,请稍候...");
                    // This holder is the Volley listener, so the reply arrives in onResponse while
                    // the progress message stays up.
                    new CommodityActions(activity).requestDetail(commodity, ItemHolder.this);

                }
            });
        }

        /**
         * Progress is dismissed first, so every outcome clears it. The detail screen opens only on
         * success with non-null data and nonzero stock; null data or zero stock shows a stock
         * message, and failure shows the response's own message.
         */
        public void onCommodityLoaded(ApiResponse<Commodity> response) {
            activity.dismissProgress();
            if (response.isSuccess()) {
                Commodity data = response.getData();
                if (data != null && data.getStockNum() != 0) {
                    data.setHasLoad(true);
                    ActivityNavigator.start(itemView.getContext(), CommodityDetailsActivity.class,
                            CommodityDetailsActivity.createArguments(data), itemView);
                } else {
                    DialogUtil.showMessage(activity, "库存不足暂时无法购买");
                }
            } else {
                DialogUtil.showMessage(activity, response.getMsg());
            }
        }

        @Override
        public void onResponse(Object response) {
            // requestDetail must deliver an ApiResponse<Commodity>, or this cast throws
            // ClassCastException.
            onCommodityLoaded((ApiResponse<Commodity>) response);
        }
    }

    /**
     * Footer row with no data, so onBind does nothing; tapping the shop link only shows a short
     * toast.
     */
    class BottomHolder extends BaseHolder {

        @BindView(R.id.tv_shop_commodity)
        TextView shopCommodity;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(Object t) {

        }

        @OnClick(R.id.tv_shop_commodity)
        void turnToMart() {
            Toast.makeText(context, "跳转到逛店", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Top row holding the advertisement widget and the coupon entry. It receives no data, and each
     * creation writes an info line to the "main" logger.
     */
    class TopHolder extends BaseHolder {

        @BindView(R.id.ad_layout)
        AdvertisementWidget adLayout;

        @BindView(R.id.ll_coupon)
        LinearLayout llCoupon;


        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            log.info("创建");
        }

        @Override
        protected void onBind(Object t) {

        }

        @OnClick(R.id.ll_coupon)
        void goToShake() {
            ActivityNavigator.start(context, ShakeActivity.class);
        }

    }
}
