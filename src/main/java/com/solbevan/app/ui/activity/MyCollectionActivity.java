/*
 * Shows the user's collected commodities for one shop in a pull-to-refresh list. The presenter
 * reloads in three cases: when a refresh starts, when the network-error retry is tapped, and after
 * a delete succeeds. Its results come back through the view callbacks. setData takes the first
 * CollectionBean's shop name and items, then recomputes the summed price. On the first non-empty
 * load it builds the adapter, header and footers; on later loads it only updates the price footer
 * and notifies the wrapper. The commodities list is shared by the adapter and the price footer, so
 * it is refilled in place rather than replaced.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solbevan.app.Application;
import com.solbevan.app.R;
import com.solbevan.app.listener.OnInteresListener;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.CollectionBean;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.InteresInterface;
import com.solbevan.app.presenter.impl.MyCollectionPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.MyCollectionView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CollectionHeaderView;
import com.solbevan.app.widgets.CollectionPriceView;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.SwipeMenuLayout;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseSwipeBackActivity implements MyCollectionView {

    @BindView(R.id.recy_collect)
    CRecyclerView recyCollect;
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;

    /**
     * Kept as a field because the refresh handler, the retry click, reLoadData and the delete
     * listener all call startLoad on it.
     */
    private MyCollectionPresenterImpl presenter;
    /**
     * The same instance is handed to the adapter and to priceView. setData clears and refills it
     * in place, so assigning a new list here would leave both showing stale items.
     */
    private List<Commodity> commodities = new ArrayList<>();
    /**
     * Null until the first setData with items. The else branch in setData relies on this having
     * been built, together with wrapper and priceView.
     */
    private CommonAdapter commonAdapter;
    private String shopName;
    private HeaderAndFooterWrapper wrapper;
    /**
     * Sum of getPrice over the current items, written by calculateAllCollection before each bind.
     */
    private float price;
    private CollectionHeaderView headerView;
    private CollectionPriceView priceView;

    @Override
    public Presenter createPresenter() {
        presenter = new MyCollectionPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        // One dp converted to pixels, used for the divider between rows.
        int px1 = DisplayUtil.dip2px(this, 1);
        recyCollect.setLayoutManager(new LinearLayoutManager(this));
        recyCollect.addItemDecoration(new SpacesItemDecoration(0, px1,
                getResources().getColor(R.color.divider)));
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                // A pull gives a full reload; setData later calls refreshComplete to stop the
                // indicator.
                presenter.startLoad();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrFrameLayout;
    }

    @Override
    public Context getContext() {
        return this;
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
        // Hides the list so the empty view is seen; setData makes it visible again on the next
        // load.
        ptrFrameLayout.setVisibility(View.GONE);
        toggleShowEmpty("空空如也～", null);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        // The retry click starts the same load as a pull-to-refresh.
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startLoad();
            }
        });
    }

    @Override
    public void setData(List<CollectionBean> collectionBeen) {
        toggleRestore();
        ptrFrameLayout.setVisibility(View.VISIBLE);
        // Expects at least one bean; only the first shop's name and items are used.
        shopName = collectionBeen.get(0).getShop_name();
        ptrFrameLayout.refreshComplete();
        // Cleared and refilled rather than reassigned, because the adapter and the price footer
        // hold this exact list.
        commodities.clear();
        commodities.addAll(collectionBeen.get(0).getShop_items());
        // Run after the refill so the footer total matches the items now shown.
        calculateAllCollection();
        // With no items, nothing is built, rebound or notified here.
        if (!StringUtils.isEmpty(commodities)) {
            if (commonAdapter == null) {
                commonAdapter = new CommonAdapter<Commodity>(mContext, R.layout.item_my_collect, commodities) {
                    @Override
                    protected void convert(ViewHolder holder, final Commodity commodity, int position) {
                        ImageView imageView = holder.getView(R.id.image_commodity);
                        Glide.with(mContext).load(Application.getImageUrl(commodity.getXt()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.mipmap.image_loading).into(imageView);
                        holder.setText(R.id.tv_commodity_name, commodity.getTitle());
                        float disPrice = commodity.getDiscount_price();
                        TextView tvDisPrice = holder.getView(R.id.tv_discount_price);
                        // A discount price of 0 means no discount, so the regular price is shown
                        // and the strike-through view is hidden but keeps its space. For example,
                        // price 20 with discount 15 shows 15 as the price and a struck-through ¥20
                        // beside it.
                        if (disPrice == 0) {
                            // 没有折扣价
                            holder.setText(R.id.tv_price, StringUtils.formatPrice(commodity.getPrice()));
                            tvDisPrice.setVisibility(View.INVISIBLE);
                        } else {
                            holder.setText(R.id.tv_price, StringUtils.formatPrice(disPrice));
                            tvDisPrice.setVisibility(View.VISIBLE);
                            tvDisPrice.setText("¥" + StringUtils.formatPrice(commodity.getPrice()));
                            tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        final SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipeMenu);
                        // 点击查看商品详情
                        (holder.getView(R.id.layout_content)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Opens the detail screen with this item's shop item id under the
                                // key "shopitemid".
                                bundle.putInt("shopitemid", commodity.getShopItem_id());
                                readyGo(CommodityInfoActivity.class, bundle);
                            }
                        });
                        (holder.getView(R.id.tv_del)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Falls back to the shop item id when the collection id is 0. For
                                // example, id 0 with shopItem_id 42 sends 42.
                                int id = commodity.getId() == 0 ? commodity.getShopItem_id() : commodity.getId();
                                // Closes the open swipe menu before the request, so the row isn't
                                // left slid open while the list reloads.
                                swipeMenuLayout.quickClose();
                                // The outcome arrives at onInteresListener, which reloads the list
                                // on success.
                                InteresInterface.getInstance().toggle(true, id, onInteresListener);
                            }
                        });
                    }
                };
                // The wrapper places the header above the items and the footers below them, so the
                // RecyclerView gets the wrapper, not commonAdapter.
                wrapper = new HeaderAndFooterWrapper(commonAdapter);
                // 添加头
                headerView = new CollectionHeaderView(mContext);
                // The shop name is set only when the header is created; later loads do not update
                // it.
                headerView.setShopName(shopName);
                wrapper.addHeaderView(headerView);
                // 添加尾
                priceView = new CollectionPriceView(mContext);
                priceView.setItems(commodities);
                priceView.setPrice(price);
                priceView.setCount(commodities.size());
                wrapper.addFootView(priceView);
                // The second footer sits after the price summary.
                wrapper.addFootView(new RecyFootView(mContext));
                recyCollect.setAdapter(wrapper);
            } else {
                // Later loads reuse the adapter. The footer gets the refilled list, the new total
                // and the new count, and a full notify redraws the header, the rows and both
                // footers.
                priceView.setItems(commodities);
                priceView.setPrice(price);
                priceView.setCount(commodities.size());
                wrapper.notifyDataSetChanged();
            }
        }
    }

    private void calculateAllCollection() {
        // Reset first so totals don't build up across reloads. The regular price is summed, not
        // the discount price: items priced 20 (discounted to 15) and 10 give 30.
        price = 0;
        if (!StringUtils.isEmpty(commodities)) {
            for (Commodity c : commodities) {
                price += c.getPrice();
            }
        }
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // After the base class handles its part, the list is fetched again.
        presenter.startLoad();
    }

    /**
     * Shared by every row's delete button.
     */
    OnInteresListener onInteresListener = new OnInteresListener() {
        @Override
        public void interesSuccess(String msg) {
            toast(msg, true);
            // 删除商品收藏，列表刷新
            presenter.startLoad();
        }

        @Override
        public void interesFail(String msg) {
            toast(msg, false);
        }

        @Override
        public void netError() {
            toast("网络错误，请重试", false);
        }
    };

}
