package com.solbevan.app.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.solbevan.app.App;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.R;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.ACache;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;

/**
 * Shows the search results as a list of commodities. Rows are SearchItem holders that render the
 * title, price, image and count widget. Tapping a row requests the commodity's details with the
 * holder as the Volley listener, and opens the detail activity when stock is available. Results
 * come in through setSerachData and are appended to the adapter. setErr switches the list to its
 * error view. The keyword comes from the arguments or setKeyword, and the shop id and name are
 * read from ACache in onCreate.
 */
public class SearchResultFragment extends BaseFragment {
    private static final String ARG_KEYWORD = "keyword";
    private String keyword;
    private RecyclerArrayAdapter<Commodity> adapter;

    private String shopName;
    private String shopId;
    private ACache mCache;

    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * An inner class, not static, so it can reach the fragment's context for the detail request
     * and the dialogs.
     */
    public class SearchItem extends BaseViewHolder<Commodity> implements Response.Listener {
        @BindView(R.id.image_commodity)
        ImageView imageCommodity;
        @BindView(R.id.tv_commodity_name)
        TextView tvCommodityName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.count)
        CommodityCountView count;

        public SearchItem(ViewGroup viewGroup) {
            super(viewGroup, R.layout.lineitem_commodity_search_result);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind() {
            tvCommodityName.setText(getData().getTitle());
            // A positive discount shows the discounted price as the main price and the original
            // beside it, crossed out. For price 20 and discount 15, the row shows "15" and a
            // struck "￥20". Otherwise the second view is made INVISIBLE, which keeps its space in
            // the row.
            if (getData().getDiscount_price() > 0) {
                tvPrice.setText(String.format("%s", getData().getDiscount_price()));
                tvDiscountPrice.setText(String.format("￥%s", getData().getPrice()));
                // setFlags replaces the paint's whole flag set with strike-through alone.
                tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvDiscountPrice.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setText(String.format("%s", getData().getPrice()));
                tvDiscountPrice.setVisibility(View.INVISIBLE);
            }

            ImageLoader.display(App.getImageUrl(getData().getImage()), imageCommodity);
            count.setCommodity(getData());
            //点击每项
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommodityActions commodityActions = new CommodityActions(SearchResultFragment.this.getContext());
                    // The detail response comes back through this holder's onResponse.
                    commodityActions.requestDetail(getData(), SearchItem.this);
                }
            });
        }

        public void handleResult(ApiResponse<Commodity> result) {
            if (result.isSuccess()) {
                Commodity commodity = result.getData();
                // A null commodity or zero stock shows the out-of-stock dialog instead of
                // navigating. setHasLoad(true) marks the fetched object before it is passed to the
                // detail activity.
                if (commodity != null && commodity.getStockNum() != 0) {
                    commodity.setHasLoad(true);
                    ActivityNavigator.start(itemView.getContext(),
                            CommodityDetailsActivity.class, CommodityDetailsActivity.createArguments(commodity), itemView);
                } else {
                    //库存不足,提示用户,暂时无法购买
                    DialogUtil.showMessage(SearchResultFragment.this.getContext(), "库存不足暂时无法购买");
                }
            } else {
                // Failed responses show the message carried by the response.
                DialogUtil.showMessage(SearchResultFragment.this.getContext(), result.getMsg());
            }

        }

        @Override
        public void onResponse(Object data) {
            // An unchecked cast: any response delivered here is treated as ApiResponse<Commodity>.
            handleResult((ApiResponse<Commodity>) data);
        }
    }

    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so that onCreate can read it back whenever the fragment is
        // created.
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCache = ACache.get(getContext());
        shopId = mCache.getAsString("shop_id");
        shopName = mCache.getAsString("shop_name");

        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEYWORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchresult, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.divider).build());

        adapter = new RecyclerArrayAdapter<Commodity>(getActivity()) {
            @Override
            public BaseViewHolder<Commodity> OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchItem(parent);
            }
        };
        // Shows the adapter through EasyRecyclerView's progress-aware setter, so a progress state
        // can be shown before data arrives.
        recyclerView.setAdapterWithProgress(adapter);
        return view;
    }

    @Override
    public Presenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every queued Volley request tagged "search", so no results reach the views after
        // they are unbound.
        HttpManager.getInstance().getRequestQueue().cancelAll("search");
        unbinder.unbind();
    }

    @Override
    public void setErr() {
        super.setErr();
        recyclerView.showError();
    }

    public void setSerachData(List<Commodity> list) {
        // Appends to the items already there, so repeated calls add up rather than replace.
        adapter.addAll(list);
    }


    public void setKeyword(String keyword) {
        // Only updates the field; nothing reloads here.
        this.keyword = keyword;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
