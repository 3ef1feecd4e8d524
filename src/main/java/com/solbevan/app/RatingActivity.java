/*
 * Rating screen for one order. initData reads the Order from the "order" extra and fills the shop
 * name, item count, total price and item list. doRating shows progress and POSTs the order id, the
 * RatingBar score, a fixed content text and is_add=1 to the comment-create endpoint through the
 * shared Volley queue, with this activity as listener. onResponse casts the result and hands it to
 * handleRatingResult, which hides progress. On success it finishes the screen and posts an
 * OrderTabEvent; on failure it shows the server message.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.app.event.OrderTabEvent;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Order;
import com.solbevan.app.util.StringUtils;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.util.ImageLoader;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.widget.LinearListView;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.mvp.presenter.Presenter;

import com.solbevan.net.HttpManager;

import de.greenrobot.event.EventBus;

public class RatingActivity extends TitleActivity implements Response.Listener {

    @BindView(R.id.tv_Shop_name)
    TextView tvShopName;
    @BindView(R.id.list_item)
    LinearListView listItem;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.btn_rating)
    Button btnRating;

    private Order order;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is required; without it the next line throws a NullPointerException.
        order = getIntent().getParcelableExtra("order");
        tvShopName.setText(order.getShopName());
        // String concatenation turns the count into text, since setText with a bare int would
        // treat it as a string resource id.
        tvTotalCount.setText("" + order.getItemNum());
        tvTotalPrice.setText(StringUtils.formatPrice(order.getTotalPrice()));
        listItem.setAdapter(new BaseListAdapter<Commodity>(this, order.getItems()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated fresh and convertView is ignored.
                View itemView = inflate(R.layout.listitem_order_commodity, parent);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image_commodity);
                TextView tvCommodityName =
                        (TextView) itemView.findViewById(R.id.tv_commodity_name);
                TextView tvpirce = (TextView) itemView.findViewById(R.id.tv_price);
                TextView tv_commodity_count = (TextView) itemView.findViewById(R.id
                        .tv_commodity_count);
                Commodity commodity = getItem(position);
                ImageLoader.display(App.getImageUrl(commodity.getImage()), imageView);
                tvCommodityName.setText(commodity.getTitle());
                tvpirce.setText(StringUtils.formatPrice(commodity.getPrice()));
                tv_commodity_count.setText(String.format("数量: %s", commodity.getNum()));
                return itemView;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rating;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    public void handleRatingResult(ApiResponse<Void> response) {
        // Progress is hidden on both branches, matching the showProgress call in doRating.
        dismissProgress();
        if (response.isSuccess()) {
            finish();
            // This event uses the no-argument constructor, unlike the tab-index events posted by
            // the order list.
            EventBus.getDefault().post(new OrderTabEvent());
        } else {
            toast(response.getMsg());
        }
    }


    @OnClick(R.id.btn_rating)
    void doRating() {
        showProgress();
        // The bar's float value is sent as text, so a 4.5-star rating becomes "4.5".
        float score = rating.getRating();
        String url = App.getApiUrl("/comment/comment!create.action");
        // The TypeToken keeps the generic type for Gson, so the body is parsed as
        // ApiResponse<Void>. Passing this as listener routes the result to onResponse.
        ApiRequest<Void> request = new ApiRequest<>(Request.Method.POST, url, this, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        request.addParam("orderId", order.getId() + "");
        request.addParam("score", score + "");
        request.addParam("content", "评论默认值");
        request.addParam("is_add", "1");
        // The request runs asynchronously; the progress shown above stays until handleRatingResult
        // runs.
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onResponse(Object response) {
        // The cast is unchecked; it matches the type given to the request's TypeToken.
        handleRatingResult((ApiResponse<Void>) response);
    }

}
