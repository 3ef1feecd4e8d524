/*
 * Shows the shopping cart as a refreshable list of shops, with an empty-state layout when there is
 * nothing to show and one label that switches between edit, done and delete. onCreateView inflates
 * and binds the layout once, registers with EventBus and builds the adapter. onResume then fills
 * the list from CartManager's cached shops, while a pull to refresh fetches the cart from the
 * server for a logged-in user and for a guest only ends the indicator after one second.
 * Checked-item events collect ids, and a tap on the label in delete state removes them through
 * CartManager. Other events reload the list after an order or a cart change, or apply a shop
 * remark.
 */
package com.solbevan.app.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.android.volley.Response;
import com.solbevan.app.App;
import com.solbevan.app.R;
import com.solbevan.app.adapter.CommodityAdapter;
import com.solbevan.app.event.CartItemCheckEvent;
import com.solbevan.app.event.CategoryEvent;
import com.solbevan.app.event.OrderSubmittedEvent;
import com.solbevan.app.event.ShopRemarkEvent;
import com.solbevan.app.adapter.CartShopAdapter;
import com.solbevan.app.presenter.CartPresenter;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.CartShop;
import com.solbevan.app.module.bean.ItemIdAndLimitType;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.util.NetworkUtil;
import com.solbevan.app.util.PreferenceUtil;
import com.solbevan.app.view.CartView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import com.solbevan.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment
        implements Response.Listener<ApiResponse<Void>>, CartView, LRecyclerView.LScrollListener {


    /**
     * Ids of the checked commodities in check order; a repeated check adds the id twice and each
     * uncheck removes one copy. While it is non-empty the label is in delete state.
     */
    public List<String> cartCommodityList = new ArrayList<>();
    /**
     * Guest-only counterpart of cartCommodityList; removal relies on ItemIdAndLimitType's equals,
     * because each uncheck builds a new instance.
     */
    public List<ItemIdAndLimitType> limitTypeList = new ArrayList<>();
    /**
     * Set to TOLOGIN when onResponse receives a failed response.
     */
    public String flag;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.cb_edit_mode)
    TextView cbEditMode;
    @BindView(R.id.cart_emptylayout)
    EmptyLayout emptyLayout;
    private List<CartShop> cartShopList;
    private CartShopAdapter adapter;
    private CartPresenter shoppingCartPresenter;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and registered
     * with EventBus once per fragment instance.
     */
    private View view;
    /**
     * isEditMode is the edit/done toggle, saved under the edit_mode preference; editModeDel is
     * true while any item is checked and makes the next label tap delete instead of toggle.
     */
    private boolean isEditMode;
    private boolean editModeDel;
    private boolean fromCart;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * 处理购物车是否有商品，展现相应数据
     */
    private void delChangeEvent() {
        // Rereads CartManager's cached shops instead of fetching; editMode calls this right after
        // a guest's removeLimitItems so the list shows the removal at once.
        cartShopList = CartManager.getInstance().getCartShops();
        adapter.setShops(cartShopList);
        // A null list and an empty list both take the empty branch, which also hides the edit
        // label.
        if (cartShopList != null && cartShopList.size() > 0) {
            emptyLayout.hide();
            recyclerView.setVisibility(View.VISIBLE);
            cbEditMode.setVisibility(View.VISIBLE);
            adapter.setShops(cartShopList);
        } else {
            Logger.log("购物车没有商品...");
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setEmptyTypeWithButton(1, "暂时没有好货，快去看吧～", "逛下超市");
            emptyLayout.show();
            emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                @Override
                public void onEmptyButtonClick() {
                    EventBus.getDefault().post(new CategoryEvent(1, 1));
                }
            });
            emptyLayout.show();
            cbEditMode.setVisibility(View.GONE);
        }
    }


    /**
     * The offline retry button, a logged-in pull to refresh and an order submission all reload
     * through this server fetch.
     */
    private void initData() {
        updateCart();
    }

    /**
     * Runs on each resume and rebuilds the list and label from CartManager's cache without
     * contacting the server.
     */
    private void initEvent() {
        cartShopList = CartManager.getInstance().getCartShops();
        if (cartShopList != null && cartShopList.size() > 0) {
            emptyLayout.hide();
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setShops(cartShopList);
            cbEditMode.setVisibility(View.VISIBLE);
            // The label follows the state that a resume keeps: checked items, then edit mode.
            cbEditMode.setText(editModeDel ? "删除" : isEditMode ? "完成" : "编辑");
        } else {
            Logger.log("购物车没有商品");
            cbEditMode.setVisibility(View.GONE);
            // With an empty cache the network state picks the empty screen: online shows the
            // shopping prompt, offline shows a retry button that starts a server fetch.
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                emptyLayout.setEmptyTypeWithButton(1, "暂时没有好货，快去看吧～", "逛下超市");
                emptyLayout.show();
                emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                    @Override
                    public void onEmptyButtonClick() {
                        EventBus.getDefault().post(new CategoryEvent(1, 1));
                    }
                });
            } else {
                emptyLayout.setEmptyTypeWithButton(4, "哦～好像有人踩到网线了...", "刷新页面");
                emptyLayout.show();
                emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                    @Override
                    public void onEmptyButtonClick() {
                        initData();
                    }
                });
            }
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Called once from onCreateView; the CartShopAdapter is wrapped in an LRecyclerViewAdapter,
     * and this fragment receives the list's refresh and scroll callbacks.
     */
    private void initView() {

        adapter = new CartShopAdapter(getContext());

        lRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(28);
        // The indicator starts visible. Only the cart fetch's answer or the guest timer in
        // onRefresh clears it.
        recyclerView.setRefreshing(true);
        recyclerView.setLScrollListener(this);
    }


    /**
     * Queues the cart request on the shared Volley queue; the TypeToken tells ApiRequest to parse
     * the body as ApiResponse<List<CartShop>>, and Volley delivers the result on the main thread,
     * so the listener may touch views.
     */
    private void updateCart() {
        Logger.log("ShoppingCartPresenter");
        String url = App.getApiUrl("/cart/cart!listCartItem.action");
        ApiRequest request = new ApiRequest<>(
                url, new Response.Listener() {
            public void handleResponse(ApiResponse<List<CartShop>> response) {
                // Only a successful response reaches setUpdateData; a failed one (the network error
                // included) only ends the refresh.
                if (response.isSuccess()) {
                    setUpdateData(response.getData());
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((ApiResponse<List<CartShop>>) response);
            }
        }, new TypeToken<ApiResponse<List<CartShop>>>() {
        }.getType());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * 购物车商品选中的回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void cartCommodityCheck(CartItemCheckEvent event) {

        // Guests also track item id plus limit type, which the guest deletion path in editMode
        // needs; logged-in deletion uses only commodity ids.
        if (!UserSession.getInstance().isLogin()) {  //未登录用户
            if (event.checked) {
                limitTypeList.add(new ItemIdAndLimitType(event.itemId, event.limitType));
            } else {
                limitTypeList.remove(new ItemIdAndLimitType(event.itemId, event.limitType));
            }
        }

        if (event.checked) {
            cartCommodityList.add(event.commodityId);
        } else {
            cartCommodityList.remove(event.commodityId);
        }
        // For example, checking A then B leaves two ids and shows the delete label; unchecking
        // both empties the list, shows done and sets editModeDel to false.
        if (cartCommodityList.size() > 0) {
            cbEditMode.setText("删除");
            editModeDel = true;
        } else {
            cbEditMode.setText("完成");
            editModeDel = false;
        }
    }


    @Override
    public Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.cb_edit_mode)
    void editMode() {
        // With nothing checked, a tap toggles edit mode, saves it to preferences and has the
        // adapter redraw its rows; with checked items, it deletes them.
        if (!editModeDel) {
            isEditMode = !isEditMode;
            PreferenceUtil.putBoolean(getContext(), "edit_mode", isEditMode);
            if (isEditMode) {
                cbEditMode.setText("完成");
            } else {
                cbEditMode.setText("编辑");
            }
            adapter.refreshEditMode();
        } else {
            // Logged-in users delete by commodity id; guests delete by item id and limit type and
            // then redraw from the cache straight away.
            if (UserSession.getInstance().isLogin()) {
                CartManager.getInstance().removeCommodities(cartCommodityList, null);
            } else {
                CartManager.getInstance().removeLimitItems(limitTypeList);
                delChangeEvent();
            }
            // After the deletion, all check state is dropped: the fragment's id list, the
            // adapter's static checked set and the guest list. The label then goes back to done.
            cartCommodityList.clear();
            CommodityAdapter.clearChecked();
            limitTypeList.clear();
            cbEditMode.setText("完成");
            editModeDel = false;
            PreferenceUtil.putBoolean(getContext(), "edit_mode", false);
        }
    }

    public String getNotes() {
        return "";
    }


    @Override
    public void onBottom() {
    }

    /**
     * The same view is returned on every call; if it is still attached to an earlier container it
     * is detached first, because a view can have only one parent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_shopping_cart, container, false);
            unbinder = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            shoppingCartPresenter = new CartPresenter(this);
            initView();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Binding and EventBus registration happen once in onCreateView, so both are undone only here;
     * after unbind the bound view fields are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Guests get no fetch: a CountDownTimer of 1000 ms with a 1000 ms tick only ends the refresh
     * animation after one second.
     */
    @Override
    public void onRefresh() {
        if (UserSession.getInstance().isLogin()) {
            initData();
        } else {
            new CountDownTimer(1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The views are unbound once the fragment is destroyed.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }
            }.start();
        }
    }

    /**
     * On success, clears the fragment's and the adapter's check state and has the presenter reset
     * and reload; on failure, it only records the flag.
     */
    @Override
    public void onResponse(ApiResponse<Void> response) {
        if (response.isSuccess()) {
            cartCommodityList.clear();
            CommodityAdapter.clearChecked();
            shoppingCartPresenter.reset();
            shoppingCartPresenter.load();
        } else {
            flag = "TOLOGIN";
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initEvent();
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrolled(int dx, int dy) {
    }


    /**
     * 备注修改的事件处理
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void remarksEvent(ShopRemarkEvent event) {
        // Only editable remark events change the list: the shop at the event's position gets the
        // new remarks and only that row is rebound; fromCart keeps the last flag either way.
        Logger.log(event.toString());
        fromCart = event.editable;
        if (event.editable) {
            CartShop CartShop = (CartShop) adapter.getItem(event.position);
            CartShop.setRemarks(event.remarks);
            adapter.notifyItemChanged(event.position);
        }
    }

    @Override
    public void setAddress(UserAddress address) {

    }

    public void setCharge(float MCG) {

    }

    public void setData(List<CartShop> cartShops) {

    }

    @Override
    public void setErr() {

    }

    /**
     * Ends the refresh indicator first so it stops on an empty result too, then swaps the
     * adapter's data and chooses between the list and the empty screen.
     */
    public void setUpdateData(List<CartShop> cartShops) {
        Logger.log("CartShopList...");
        recyclerView.refreshComplete();
        //数据变化adapter跟着改变
        adapter.setShops(cartShops);
        if (cartShops != null && cartShops.size() > 0) {
            emptyLayout.hide();
            recyclerView.setVisibility(View.VISIBLE);
            cbEditMode.setVisibility(View.VISIBLE);
            adapter.setShops(cartShops);
        } else {
            Logger.log("购物车没有商品...");
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setEmptyTypeWithButton(1, "暂时没有好货，快去看吧～", "逛下超市");
            emptyLayout.show();
            emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                @Override
                public void onEmptyButtonClick() {
                    EventBus.getDefault().post(new CategoryEvent(1, 1));
                }
            });
            emptyLayout.show();
        }
    }

    /**
     * 下单成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void subOrder(OrderSubmittedEvent event) {
        // After an order the local list is emptied and the cart is fetched again from the server.
        cartShopList.clear();
        initData();
    }

    /**
     * 购物车变化后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateCartIsLogin(CartManager cartManager) {
        // The posted CartManager instance only serves as the change signal; the handler rereads
        // the singleton and updates the list and label the same way delChangeEvent does.
        cartShopList = CartManager.getInstance().getCartShops();
        adapter.setShops(cartShopList);
        if (cartShopList != null && cartShopList.size() > 0) {
            emptyLayout.hide();
            recyclerView.setVisibility(View.VISIBLE);
            cbEditMode.setVisibility(View.VISIBLE);
            adapter.setShops(cartShopList);
        } else {
            Logger.log("购物车没有商品...");
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setEmptyTypeWithButton(1, "暂时没有好货，快去看吧～", "逛下超市");
            emptyLayout.show();
            emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                @Override
                public void onEmptyButtonClick() {
                    EventBus.getDefault().post(new CategoryEvent(1, 1));
                }
            });
            emptyLayout.show();
            cbEditMode.setVisibility(View.GONE);
        }
    }
}
