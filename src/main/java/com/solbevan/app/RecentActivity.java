package com.solbevan.app;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.net.http.client.HttpManager;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.divider.decoration.HorizontalDivider;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.d_2;
import com.net.http.NetResponse;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;

/**
 * Shows the items returned by the always-buy endpoint in a two-column grid. There is no presenter,
 * and the data loads once from initViews with no paging.
 */
public class RecentActivity extends TitleActivity {

    private d_2<Commodity> adapter;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Override
    public void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.a(new HorizontalDivider.Builder(this)
            .colorResId(R.color.divider)
            .build()
        );
        // Every viewType gets a SearchItem, so all cells share the one grid item layout.
        adapter = new d_2<Commodity>(this) {
            @Override
            public a_2 a(ViewGroup parent, final int viewType) {
                return new SearchItem(parent);
            }
        };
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

    /**
     * Cart counts are looked up per item before the list reaches the adapter. The counts shown are
     * the ones at load time.
     */
    void loadRecentItems() {
        String url = App.getUrl("/orderitem/order-item!alwaysBuy.action");
        GsonListRequest<List<Commodity>> request = new GsonListRequest<>(
                1, url, new NetResponse.Listener<ListResult<Commodity>>() {
            @Override
            public void onResponse(ListResult<Commodity> result) {
                if (result.isSuccess()) {
                    for (Commodity c : result.getData()) {
                        // getCount is keyed by shopItemId, but items from this endpoint carry only
                        // id. The id must be copied across first, or every count lookup uses an
                        // unset key.
                        c.setShopItemId(c.getId() + "");
                        c.setNum(CartManager.getInstance().getCount(c.getShopItemId()));
                    }
                    adapter.a(result.getData());
                    // An empty result still goes to the adapter first, and only then is the empty
                    // message shown over it.
                    if (result.getData().isEmpty()) {
                        showEmpty("没有查询到相应的结果");
                    }
                } else {
                    setErr();
                }
            }
        }, new TypeToken<List<Commodity>>(){}.getType()
        );

        // The tag "recent" lets requests from this screen be picked out of the shared queue.
        request.setTag("recent");
        HttpManager.getInstance().getQueue().add(request);
    }

    public class SearchItem extends a_2<Commodity> {

        @Bind(R.id.image_commodity)
        ImageView imageCommodity;

        @Bind(R.id.tv_commodity_name)
        TextView tvCommodityName;

        @Bind(R.id.tv_price)
        TextView tvPrice;

        @Bind(R.id.count)
        CommodityCountView count;

        public SearchItem(ViewGroup parent) {
            super(parent, R.layout.griditem_commodity_search_result);
            // Binding targets itemView, so it must follow super, which inflates the layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void a() {
            tvCommodityName.setText(c().getTitle());
            tvPrice.setText(String.format("￥%s", c().getPrice()));
            imageCommodity.getLayoutParams();
            ImageLoader.display(App.getImageUrl(c().getImage()), imageCommodity);
            // The count view takes the whole commodity, including the num set from the cart in
            // loadRecentItems.
            count.setCommodity(c());
            // itemView is passed as the transition view, so the detail screen animates from the
            // tapped cell.
            itemView.setOnClickListener((v)-> ActivityNavigator.startWithTransition(itemView.getContext(),
                    CommodityInfoActivity.class, CommodityInfoActivity.createArguments(c()), itemView));
        }
    }
}
