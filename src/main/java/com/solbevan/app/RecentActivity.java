/*
 * Fetches the always-buy list, tags each item with its cart quantity, and shows the items as cells
 * whose holders bind name, price, image and a count widget. initData builds the grid and adapter
 * before it calls loadRecentItems, because the response callback writes into the adapter field.
 * Tapping a cell opens that item's detail screen.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.net.HttpManager;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;

/**
 * Shows the items returned by the always-buy endpoint in a two-column grid. There is no presenter,
 * and the data loads once from initData with no paging.
 */
public class RecentActivity extends TitleActivity {

    /**
     * Created in initData and filled by the network callback, so loadRecentItems must not run
     * before initData has assigned it.
     */
    private RecyclerArrayAdapter<Commodity> adapter;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.divider)
            .build()
        );
        adapter = new RecyclerArrayAdapter<Commodity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, final int viewType) {
                return new SearchItem(parent);
            }
        };
        // Shows the list's progress view until the adapter's data arrives.
        recyclerView.setAdapterWithProgress(adapter);

        loadRecentItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    void loadRecentItems() {
        String url = App.getApiUrl("/orderitem/order-item!alwaysBuy.action");
        // Method code 1 is Volley's Request.Method.POST.
        GsonListRequest<Commodity> request = new GsonListRequest<>(
                1, url, new Response.Listener<ListResult<Commodity>>() {
            @Override
            public void onResponse(ListResult<Commodity> result) {
                if (result.isSuccess()) {
                    for (Commodity c : result.getData()) {
                        // The server's numeric id is copied into shopItemId as text because cart
                        // counts are looked up by that string. For example, id 42 becomes "42",
                        // and the count lookup uses "42".
                        c.setShopItemId(c.getId() + "");
                        c.setNum(CartManager.getInstance().getCount(c.getShopItemId()));
                    }
                    // addAll runs before the empty check, so an empty list adds nothing and then
                    // the empty-state message is shown.
                    adapter.addAll(result.getData());
                    if (result.getData().isEmpty()) {
                        showEmpty("没有查询到相应的结果");
                    }
                } else {
                    setErr();
                }
            }
        }, new TypeToken<List<Commodity>>(){}.getType()
        );

        // The "recent" tag lets this request be cancelled from the Volley queue by tag.
        request.setTag("recent");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Holder for one grid cell. ButterKnife.bind in the constructor fills its views through
     * RecentActivity$SearchItem$$ViewBinder.
     */
    public class SearchItem extends BaseViewHolder<Commodity> {

        @BindView(R.id.image_commodity)
        ImageView imageCommodity;

        @BindView(R.id.tv_commodity_name)
        TextView tvCommodityName;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.count)
        CommodityCountView count;

        public SearchItem(ViewGroup parent) {
            super(parent, R.layout.griditem_commodity_search_result);
            // Binding happens once per holder here, so the fields are non-null whenever onBind
            // runs for a reused holder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind() {
            tvCommodityName.setText(getData().getTitle());
            // For a price of 12.5 the text reads ￥12.5, because %s prints whatever getPrice
            // returns unchanged.
            tvPrice.setText(String.format("￥%s", getData().getPrice()));
            imageCommodity.getLayoutParams();
            ImageLoader.display(App.getImageUrl(getData().getImage()), imageCommodity);
            count.setCommodity(getData());
            // getData() is read inside the listener at click time, so a recycled holder opens the
            // item it currently shows.
            itemView.setOnClickListener((v)-> ActivityNavigator.start(itemView.getContext(),
                    CommodityInfoActivity.class, CommodityInfoActivity.createArguments(getData()), itemView));
        }
    }
}
