/*
 * Lists a shop's products, each with a special price and its original price struck through. The
 * shop arrives in the "shopInfo" extra. openOneBuy is the way in: it asks the server for a
 * participating shop near the device's location. It then opens this activity for that shop, or
 * first asks the user through a dialog when the shop's id differs from the one given. Inside,
 * initData builds the adapter and footer, then sends two Volley requests. loadCommodities fills
 * the rows and loadAdvert adds an advert image as a header, and both callbacks use the adapter, so
 * it must exist before either request is sent. The cart badge is attached to CartManager in
 * initData and detached in onDestroy.
 */
package com.solbevan.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.amap.api.location.AMapLocation;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.Image;
import com.solbevan.app.module.bean.ShopInfo;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.util.DialogUtil;
import com.solbevan.app.util.LocationHelper;
import com.solbevan.app.util.StringUtils;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.HttpManager;
import com.solbevan.net.ListResult;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.app.BaseActivity;
import com.zjingchuan.mvp.presenter.Presenter;

import java.util.List;
import java.util.Map;

public class OneBuyActivity extends TitleActivity {
    /**
     * The context is cast to BaseActivity for toasts and progress, so callers must pass one, or
     * the cast throws ClassCastException. A null shopInfo stops here with a toast, before any
     * location or network work.
     */
    public static void openOneBuy(final Context context, final ShopInfo shopInfo) {
        final BaseActivity baseActivity = (BaseActivity) context;
        if (shopInfo == null) {
            baseActivity.toast("附近没有参加活动的店铺");
        } else {
            // The request needs coordinates, so a null location ends the flow with a toast.
            final AMapLocation bdLocation = LocationHelper.getInstance(context).getLocation();
            if (bdLocation == null) {
                baseActivity.toast("无法定位");
            } else if (bdLocation == null) {
                baseActivity.toast("无法定位");
            } else {
                String url = App.getApiUrl("/shop/shop!findOneBuyShop.action");
                ApiRequest apiRequest = new ApiRequest<Map<String, String>>(url, new Response.Listener<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void onResponse(ApiResponse<Map<String, String>> arg) {
                        // The progress shown before queueing is dismissed first, whatever the
                        // response holds.
                        baseActivity.dismissProgress();
                        if (arg.isSuccess()) {
                            // A successful response without a "shopId" key means no participating
                            // shop was found, and the user only gets a toast.
                            if (arg.getData() != null && arg.getData().containsKey("shopId")) {
                                ShopInfo newShopInfo = new ShopInfo();
                                // The id comes back as a string and is parsed here, so a
                                // non-numeric value throws NumberFormatException inside the
                                // callback. The new ShopInfo carries only an id and a name.
                                newShopInfo.setId(Integer.valueOf(arg.getData().get("shopId")));
                                newShopInfo.setShopName(arg.getData().get("shopName"));
                                // the nearby participating shop differs from the current one
                                if (shopInfo != null && newShopInfo.getId() != shopInfo.getId()) {
                                    OneBuyActivity.showSwitchShopDialog(context, newShopInfo);
                                } else {
                                    // Same shop: open the activity directly with the server's copy
                                    // of the shop, without asking.
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("shopInfo", newShopInfo);
                                    ActivityNavigator.start(context, OneBuyActivity.class, bundle, null);
                                }
                            } else {
                                baseActivity.toast("暂无活动商家");
                            }
                        } else {
                            baseActivity.toast(arg.getMsg());
                        }
                    }
                }, new TypeToken<ApiResponse<Map<String, String>>>() {
                }.getType());
                // The request sends the current shop's id and the location as
                // "longitude,latitude". For example, longitude 116.4 and latitude 39.9 give
                // "116.4,39.9", because %s prints each double with its toString.
                apiRequest.addParam("type", "1");
                apiRequest.addParam("shopId", shopInfo.getId() + "");
                apiRequest.addParam("location", String.format("%s,%s", bdLocation.getLongitude(), bdLocation.getLatitude()));
                baseActivity.showProgress("正在查询附件店铺,请稍候...");
                HttpManager.getInstance().getRequestQueue().add(apiRequest);
            }
        }

    }

    /**
     * The positive button opens this activity for the given shop. The negative button only
     * dismisses, leaving the user on the current screen.
     */
    private static void showSwitchShopDialog(final Context context, final ShopInfo shopInfo) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(String.format("当前店铺不参与新用户专享活动，即将切换到%s的店铺", shopInfo.getShopName()))
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("shopInfo", shopInfo);
                        ActivityNavigator.start(context, OneBuyActivity.class, bundle, null);
                    }
                })
                .setNegativeButton("继续逛逛", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Attached to CartManager in initData and detached in onDestroy.
     */
    @BindView(R.id.shop_car)
    TextView shopCar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Created in initData before either request is sent, because both response callbacks add to
     * it.
     */
    private RecyclerArrayAdapter<Commodity> commodityAdapter;
    /**
     * Set in initData before the adapter is created, because the adapter inflates every row with
     * it.
     */
    private LayoutInflater inflater;

    /**
     * Fetches the adverts titled for this page. The first image of a non-empty result becomes a
     * list header, and a failed or empty result only shows a toast.
     */
    private void loadAdvert() {
        String url = App.getBaseUrl() + "/advert/advert!listAd.action";
        ApiRequest apiRequest = new ApiRequest<List<Image>>(Request.Method.POST, url, new Response.Listener<ApiResponse<List<Image>>>() {
            @Override
            public void onResponse(ApiResponse<List<Image>> arg) {
                if (arg.isSuccess() && arg.getData().size() > 0) {
                    // One ImageView is built per response, and the header returns that same view
                    // from onCreateView. onBindView has nothing to do, because the image was
                    // loaded here.
                    final ImageView imageView = new ImageView(OneBuyActivity.this);
                    final Image image = arg.getData().get(0);
                    ImageLoader.display(App.getImageUrl(image.getImage()), imageView, true);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the advert's url through UrlRouter, with this activity
                            // as context.
                            UrlRouter.with(OneBuyActivity.this).open(image.getUrl());
                        }
                    });
                    // The header can be added before or after loadCommodities has filled the rows.
                    // The adapter places headers above the data rows either way.
                    commodityAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return imageView;
                        }

                        @Override
                        public void onBindView(View view) {

                        }
                    });
                } else {
                    Toast.makeText(getContext(), "广告资源加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new TypeToken<ApiResponse<List<Image>>>() {
        }.getType());
        apiRequest.addParam("title", "一元购广告");
        // Volley can cancel every request with this tag in one call.
        apiRequest.setTag((Object) "main_menu");
        HttpManager.getInstance().getRequestQueue().add(apiRequest);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs after the views are bound, so shopCar is already set.
        CartManager.getInstance().attach(shopCar);
        inflater = LayoutInflater.from(this);
        // Rows are stacked vertically, with a divider drawn between them in the divider colour.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getResources().getDimensionPixelSize(R.dimen.grid_space);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider)
                .build());
        commodityAdapter = new RecyclerArrayAdapter<Commodity>(this) {
            @Override
            public BaseViewHolder<Commodity> OnCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false, so parent supplies layout params and the RecyclerView
                // adds the row itself.
                View view = inflater.inflate(R.layout.listitem_commodity_onebuy, parent, false);
                return new ItemHolder(view);
            }
        };
        // The footer is inflated from its layout whenever it is created, and it needs no binding.
        commodityAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return inflater.inflate(R.layout.footer_one_buy, parent, false);
            }

            @Override
            public void onBindView(View view) {

            }
        });
        // The view shows its progress state until the adapter receives data or showError is
        // called.
        recyclerView.setAdapterWithProgress(commodityAdapter);
        // The products request is queued before the advert request, but their responses may arrive
        // in either order.
        loadCommodities();
        loadAdvert();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_buy;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * A holder for one product row. Its views are bound in the constructor, so they are ready
     * before onBind runs. It can also serve as the listener for a request that returns a single
     * product.
     */
    class ItemHolder extends BaseViewHolder<Commodity> implements Response.Listener<ApiResponse<Commodity>> {
        @BindView(R.id.image_commodity)
        ImageView imageCommodity;
        @BindView(R.id.tv_commodity_name)
        TextView tvCommodityName;
        @BindView(R.id.tv_commodity_price)
        TextView tvCommodityPrice;
        @BindView(R.id.tv_commodity_onebuy_price)
        TextView tvCommodityOnebuyPrice;
        @BindView(R.id.btn_buy)
        Button btnBuy;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @OnClick(R.id.btn_buy)
        void doBuy() {

        }

        @Override
        protected void onBind() {
            // getData returns the product at this holder's current position. Both the texts and
            // the click listener are set again on every bind, so a recycled holder never keeps an
            // earlier product.
            final Commodity commodity = getData();
            Logger.log(commodity.toString());
            ImageLoader.display(App.getImageUrl(commodity.getImage()), imageCommodity);
            tvCommodityName.setText(commodity.getTitle());
            tvCommodityOnebuyPrice.setText(StringUtils.formatPrice(commodity.getOneBuyPrice()));
            // The original price is prefixed with "原价" and struck through.
            tvCommodityPrice.setText(String.format("原价%s", StringUtils.formatPrice(commodity.getPrice())));
            // setFlags replaces every paint flag with strike-through plus anti-alias.
            tvCommodityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap changes the product object held by the adapter before opening its
                    // details. It marks it loaded, sets its one-buy flag to 1 and uses its own id
                    // as shopItemId, so id 42 becomes "42".
                    commodity.setHasLoad(true);
                    commodity.setOneBuy(1);
                    commodity.setShopItemId(commodity.getId() + "");
                    // itemView is passed as the last argument, alongside the arguments built from
                    // the product.
                    ActivityNavigator.start(itemView.getContext(), CommodityInfoActivity.class, CommodityInfoActivity.createArguments(commodity), itemView);
                }
            });
        }

        @Override
        public void onResponse(ApiResponse<Commodity> arg) {
            // Dismisses the activity's progress before checking the result.
            dismissProgress();
            if (arg.isSuccess()) {
                Commodity oneBuyCommodity = arg.getData();
                // A null product, or one without a shopItemId, gets a message that stock is too
                // low to buy instead of the details page.
                if (oneBuyCommodity == null || TextUtils.isEmpty(oneBuyCommodity.getShopItemId())) {
                    DialogUtil.showMessage(OneBuyActivity.this, "库存不足暂时无法购买");
                } else {
                    oneBuyCommodity.setHasLoad(true);
                    oneBuyCommodity.setOneBuy(1);
                    ActivityNavigator.start(itemView.getContext(), CommodityInfoActivity.class, CommodityInfoActivity.createArguments(oneBuyCommodity), itemView);
                }
            } else {
                // On failure, the server's own message is shown in a dialog.
                DialogUtil.showMessage(OneBuyActivity.this, arg.getMsg());
            }
        }
    }

    /**
     * Needs the "shopInfo" extra that openOneBuy and the switch dialog put in the bundle, because
     * its id is sent as shopId.
     */
    void loadCommodities() {
        ShopInfo shopInfo = getIntent().getParcelableExtra("shopInfo");
        String url = App.getApiUrl("/shop/shop-item!listOneBuyShopItem.action");
        GsonListRequest gsonListRequest = new GsonListRequest<Commodity>(url, new Response.Listener<ListResult<Commodity>>() {
            @Override
            public void onResponse(ListResult<Commodity> arg) {
                if (arg.isSuccess()) {
                    // addAll appends the whole page of products after any rows already present.
                    commodityAdapter.addAll(arg.getData());
                } else {
                    // On failure, the list switches to its error view and the server message is
                    // passed to setErr.
                    recyclerView.showError();
                    setErr(arg.getMsg());
                }
            }
        }, new TypeToken<List<Commodity>>() {
        }.getType());
        gsonListRequest.addParam("type", "1");
        gsonListRequest.addParam("shopId", shopInfo.getId() + "");
        HttpManager.getInstance().getRequestQueue().add(gsonListRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the badge that initData attached, once the activity is being destroyed.
        CartManager.getInstance().detach(shopCar);
    }
}
