/*
 * Shows the current shop's cart and lets the user check out the whole cart or, in edit mode,
 * select rows to check out, delete or collect. The presenter pushes data back through the view
 * callbacks: setData fills allCommodityList, setCheckCommodityInfo fills allIdNums, and setPrice
 * and setCheckCarInfo store price and check data, while getIdNums, getShopId and getPartCommodity
 * expose state for it to read. The onEdit flag decides whether those getters and the checkout path
 * use the whole cart or the selection held in partShopItemIdSet, partIdNums and partCommodityList.
 * EventBus events for login, added goods and deleted items trigger reloads or a price refresh.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.contant.ArgKey;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.CartDelItemEvent;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.event.LoginSuccessEvent;
import com.solbevan.app.model.CartCommodity;
import com.solbevan.app.model.CartPrice;
import com.solbevan.app.model.CartShop;
import com.solbevan.app.model.CheckCarInfo;
import com.solbevan.app.model.CreateOrderInfo;
import com.solbevan.app.model.IdNums;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.MyCartPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.MyCartAdapter;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.MyCartView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.ShopCloseView;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * function ：购物车
 */
public class CartActivity extends BaseSwipeBackActivity implements MyCartView, MultiItemTypeAdapter.OnItemClickListener, TitleBar.TitleBarsRightListener {

    @BindView(R.id.recy_cart)
    CRecyclerView recyCart;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_psf)
    TextView tvPsf;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_disprice)
    TextView tvDisPrice;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.shop_close_view)
    ShopCloseView shopCloseView;
    @BindView(R.id.layout_empty)
    EmptyLayout emptyLayout;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    // 判断购物车是否处于编辑状态
    private boolean onEdit;
    /**
     * Built once, on the first setData call; rightAction and the other refresh paths need it and
     * andFooterWrapper to exist already.
     */
    private MyCartAdapter cartAdapter;
    /**
     * All refreshes go to this wrapper rather than to cartAdapter, because the RecyclerView holds
     * the wrapper; with no header added, row positions are the same in both.
     */
    private HeaderAndFooterWrapper andFooterWrapper;

    // 所有商品集合
    private List<CartCommodity> allCommodityList = new ArrayList<>();
    // 所有商品的ID+数量
    private List<IdNums> allIdNums = new ArrayList<>();

    // 选中商品的ID+数量
    private List<IdNums> partIdNums = new ArrayList<>();

    // 选中的商品集合
    private List<CartCommodity> partCommodityList = new ArrayList<>();

    // 购物车商品校验信息
    private List<CheckCarInfo> checkCarInfos = new ArrayList<>();

    // 选中商品的Id集合
    private HashSet<String> partShopItemIdSet = new HashSet<>();

    private MyCartPresenterImpl presenter;

    /**
     * Read from ShopInfoManager in both createPresenter and initViewsAndEvents; getShopId and
     * doBalance need it to be non-null, while the header fill in initViewsAndEvents is skipped
     * when it is null.
     */
    private ShopInfo shopInfo;

    // 全部商品价格
    private CartPrice cartPrice;
    // 全部商品价格
    private String price;

    @Override
    public Presenter createPresenter() {
        // The presenter loads the cart as it is built, and that reads getShopId().
        shopInfo = ShopInfoManager.getmInstance().getShopInfo();
        // Kept in a field so that callbacks and click handlers can reach it; the same instance is
        // returned to the base activity.
        presenter = new MyCartPresenterImpl(this);
        return presenter;
    }

    /**
     * Sets up the list and the shop header once the views are bound; the cart rows themselves come
     * in through setData.
     */
    @Override
    protected void initViewsAndEvents() {
        // 当前店铺信息
        shopInfo = ShopInfoManager.getmInstance().getShopInfo();

        recyCart.setLayoutManager(new LinearLayoutManager(this));
        // The two sizes are given in dp and converted to pixels with dip2px before being passed to
        // the decoration, together with the divider color.
        recyCart.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 0.5f), getResources().getColor(R.color.divider)));

        // This view shows the market price next to the discounted total, so it is drawn struck
        // through (see setPrice).
        tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (shopInfo != null) {
            tvShopName.setText(shopInfo.getShopName());
            // mds is formatted as a price and placed in the free-delivery threshold text.
            tvPsf.setText(String.format("满 ¥ %s 免配送费", StringUtils.formatPrice(shopInfo.getMds())));
        }
        titleBar.setTitleBarsRightListener(this);
        // The closed-shop banner is shown only when ShopInfoManager reports the flag.
        shopCloseView.setVisibility(ShopInfoManager.getmInstance().showShopCloseFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cart;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Subscribe
    public void LoginSuccessed(LoginSuccessEvent event) {
        // Reloads only when bindingCart() returns more than zero; otherwise the list is left as it
        // is after login.
        if (DataHelper.getInstance().bindingCart() > 0){
            presenter.startLoad();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored and the base loading view is shown without it.
        showLoading();
    }

    @Override
    public void hideLoading() {
        // Closes both the loading view and the progress dialog, because callers open either one:
        // showProgress before a collect or delete, and showLoading when an order fails.
        dismissLoading();
        dismissProgress();
    }

    @Override
    public void showEmpty() {
        // Hides the list area and the title bar's edit button before the empty layout is filled.
        layoutContent.setVisibility(View.GONE);
        titleBar.getRightView().setVisibility(View.GONE);
        emptyLayout.setEmptyMessage("购物车空空如也，快去挑选商品吧～");
        emptyLayout.setBtnMessage("逛下超市");
        emptyLayout.setShowEmptyButton(true);
        emptyLayout.setEmptyButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a tab switch to the index tab for another screen to handle, then closes
                // this screen.
                EventBus.getDefault().post(new ChangeTabEvent(R.id.rb_index));
                finish();
            }
        });
        emptyLayout.showEmpty();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        toast("网络错误，请重试", false);
    }

    @Override
    public void setData(Set<CartCommodity> commoditySet) {
        // Replaces the list contents in place instead of swapping in a new list, because
        // cartAdapter was built on allCommodityList and keeps reading that same object. Row order
        // follows the set's iteration order.
        emptyLayout.hide();
        layoutContent.setVisibility(View.VISIBLE);
        allCommodityList.clear();
        allCommodityList.addAll(new ArrayList<>(commoditySet));

        if (!StringUtils.isEmpty(allCommodityList) && !onEdit) {
            titleBar.setRightText("编辑");//商品数量大于0，且非编辑状态，才显示右上角编辑
        }
        // The first call builds the adapter chain with a single footer; later calls only notify
        // the wrapper.
        if (cartAdapter == null) {
            cartAdapter = new MyCartAdapter(mContext, R.layout.item_cart_commodity, allCommodityList);
            cartAdapter.setOnItemClickListener(this);
            andFooterWrapper = new HeaderAndFooterWrapper<>(cartAdapter);
            andFooterWrapper.addFootView(new RecyFootView(mContext));
            recyCart.setAdapter(andFooterWrapper);
        } else {
            andFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setPrice(CartPrice cartPrice) {
        // The formatted price is stored so that rightAction can restore it when edit mode ends. In
        // edit mode the total shows 0.00, because there the figure comes from the selection (see
        // choiceCommodity).
        this.cartPrice = cartPrice;
        this.price = StringUtils.formatPrice(cartPrice.getDisPrice());
        tvPrice.setText(onEdit ? RMB + "0.00" : RMB + this.price);

        // 市场价
        tvDisPrice.setText(RMB + StringUtils.formatPrice(cartPrice.getPrice()));
        // The market price is hidden in edit mode or when it equals the discounted price. For
        // example, 20.0 and 20.0 hides it, while 25.0 and 20.0 shows the 25.0 figure struck
        // through.
        tvDisPrice.setVisibility(onEdit || cartPrice.getPrice() == cartPrice.getDisPrice() ? View.GONE : View.VISIBLE);
    }

    @Override
    public List<IdNums> getIdNums() {
        // Returns the live list, not a copy: partIdNums as built by checkPart, or allIdNums as
        // filled by setCheckCommodityInfo.
        return onEdit ? partIdNums : allIdNums;
    }

    @Override
    public int getShopId() {
        return shopInfo.getShopId();
    }

    @Override
    public void setCheckCommodityInfo(List<IdNums> idNumses) {
        // Copies into allIdNums instead of keeping the caller's list, so the reference handed out
        // by getIdNums stays the same.
        allIdNums.clear();
        allIdNums.addAll(idNumses);
    }

    @Override
    public String getDeliveryType() {
        return "0";
    }

    @Override
    public void createOrderSuccess(CreateOrderInfo data) {
        KLog.e(data);

        // Packs the rows that were ordered, meaning the selection in edit mode or the whole cart
        // otherwise, with the order info into a CartShop. It then opens OrderInfoActivity with
        // that CartShop under orderInfo and the edit flag under onedit.
        CartShop cartShop = new CartShop();
        if (onEdit){
            cartShop.setCartCommodityList(partCommodityList);
        }else {
            cartShop.setCartCommodityList(allCommodityList);
        }
        cartShop.setCreateOrderInfo(data);
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo",cartShop);
        bundle.putBoolean("onedit",onEdit);
        readyGo(OrderInfoActivity.class, bundle);
    }

    @Override
    public void createOrderFail(String msg) {
        showLoading();
        // Re-runs the cart check instead of showing msg. In edit mode only the CheckCarInfo
        // entries whose shopItem_id equals a selected id are sent. For example, with selected ids
        // {"12","15"} and check info for 12, 13 and 15, only 12 and 15 are sent.
        if (onEdit){
            List<CheckCarInfo> choiceCheckCartInfo = new ArrayList<>();
            for (String shopItemId : partShopItemIdSet) {
                for (CheckCarInfo checkCarInfo : checkCarInfos) {
                    if (checkCarInfo.getShopItem_id().equals(shopItemId)){
                        choiceCheckCartInfo.add(checkCarInfo);
                    }
                }
            }
            KLog.i("编辑:" + choiceCheckCartInfo);
            presenter.checkCar(choiceCheckCartInfo);
        }else {
            presenter.checkCar(checkCarInfos);
        }
    }

    @Override
    public Set<String> getPartCommodity() {
        // Returns the live selection set, which holds item ids as decimal strings.
        return  partShopItemIdSet;
    }

    @Override
    public void collectSuccess() {
        //将当前购物车 每个商品设置为没有选中 清除选中的商品ID
        for (int i = 0; i < allCommodityList.size(); i++) {
            allCommodityList.get(i).setCheck(false);
        }

        partIdNums.clear();
        partCommodityList.clear();
        partShopItemIdSet.clear();
        tvPrice.setText(RMB + "0.00");
        andFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setCheckCarInfo(List<CheckCarInfo> checkCarInfos) {
        // Copied in place so the list that createOrderFail filters keeps the same reference.
        this.checkCarInfos.clear();
        this.checkCarInfos.addAll(checkCarInfos);
    }

    @Override
    public void setCheckCarResult() {
        // Refreshes the rows, whose states may have changed, and then tells the user that some
        // items need another look.
        andFooterWrapper.notifyDataSetChanged();
        DialogAlert dialogAlert = DialogAlert.newInstance();
        dialogAlert.setTitle("提示")
                .setContent("部分商品状态发生改变,请修改确认哦")
                .setContentGravity(Gravity.CENTER)
                .setConfirmMsg("知道了");
        dialogAlert.show(mContext);
    }

    @OnClick(R.id.tv_balance)
    void doBalance() {
        // A second tap within 3000 ms is ignored; after that, the user must be logged in.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_balance, 3000)) {
            return;
        }
        LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
            @Override
            public void onLogin() {

                // The flagship store id skips the order checks and opens OrderInfoActivity without
                // extras. Any other shop logs the cart_balance analytics event and orders the
                // selection in edit mode, or the whole cart otherwise.
                if (shopInfo.getShopId() == ArgKey.FlagShipStoreId) {
                    // 特定店铺特殊处理
                    readyGo(OrderInfoActivity.class);
                } else {
                    MobclickAgent.onEvent(mContext, "cart_balance");

                    if (onEdit) {
                        checkPart();
                    } else {
                        checkAll();
                    }
                }
            }

            @Override
            public void noLogin() {
                readyGo(LoginActivity.class);
            }
        });
    }

    /**
     * 全部结算
     */
    private void checkAll() {
        // Orders the whole cart; getIdNums returns allIdNums here because onEdit is false.
        presenter.createReadyOrder();
    }

    //点击商品进入商品详情
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (onEdit) {//如果是在编辑状态下,点击进行选中和取消操作
            choiceCommodity(position);
            return;
        }
        // Outside edit mode, a fast repeat tap is dropped so the details screen is not opened
        // twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // position indexes allCommodityList directly, which works because the footer comes after
        // every item row.
        bundle.putInt("shopitemid", allCommodityList.get(position).getShopItem_id());
        readyGo(CommodityInfoActivity.class, bundle);
    }

    /**
     * 选中和取消选中商品操作,并填充数据到集合里面
     *
     * @param position 当前商品在列表索引位置
     */
    private void choiceCommodity(int position) {
        // 获取当前选中状态
        boolean isCheck = allCommodityList.get(position).isCheck();
        // 取反
        allCommodityList.get(position).setCheck(!isCheck);

        if (!isCheck) {// 原为未选中,将数据加入集合
            // The id is stored as a string built by concatenation, so item 42 becomes "42".
            // delPartChoiceCommodity parses this form back to an int, and createOrderFail matches
            // against it.
            partShopItemIdSet.add("" + allCommodityList.get(position).getShopItem_id());
        } else {//原为选中，则从选中的商品集合中移除
            partShopItemIdSet.remove("" + allCommodityList.get(position).getShopItem_id());
        }
        // 只刷新当前项
        andFooterWrapper.notifyItemChanged(position);
        // The total is recomputed from the whole selection each time, not adjusted by the tapped
        // item's price.
        float partPrice = DataHelper.getInstance().getChoiceCommoditySumPrice(partShopItemIdSet);
        tvPrice.setText(RMB + StringUtils.formatPrice(partPrice));
    }

    private void checkPart() {
        // Rebuilds both part lists by matching each checked row against allIdNums by item id, so
        // their order follows allIdNums. Checked rows with no IdNums entry are left out. When
        // nothing matches, a hint is shown and no order is created.
        partIdNums.clear();
        partCommodityList.clear();
        for (IdNums idNums : allIdNums) {
            for (CartCommodity commodity : allCommodityList) {
                if (commodity.isCheck() && commodity.getShopItem_id() == idNums.getShopItemId()) {
                    partIdNums.add(idNums);
                    partCommodityList.add(commodity);
                }
            }
        }
        if (partIdNums.isEmpty()) {
            toast("请至少选中一个商品", false);
        } else {
            presenter.createReadyOrder();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void rightAction() {
        // Toggles edit mode and clears the selection in both directions, so a selection never
        // survives a switch.
        onEdit = !onEdit;
        titleBar.setRightText(onEdit ? "完成" : "编辑");
        cartAdapter.setOnEdit(onEdit);// 设置可编辑
        // 取消全部选中
        for (int i = 0; i < allCommodityList.size(); i++) {
            allCommodityList.get(i).setCheck(false);//取消选中
        }
        partIdNums.clear();
        partCommodityList.clear();
        partShopItemIdSet.clear();
        // 编辑状态下显示删除和收藏
        tvDel.setVisibility(onEdit ? View.VISIBLE : View.GONE);
        tvCollect.setVisibility(onEdit ? View.VISIBLE : View.GONE);

        // Leaving edit mode restores the stored full-cart price; entering it shows 0.00 until
        // items are picked.
        tvPrice.setText(onEdit ? RMB + "0.00" : RMB + price);
        // The market-price visibility update waits until setPrice has stored a cartPrice.
        if (cartPrice != null) {
            tvDisPrice.setVisibility(onEdit || cartPrice.getPrice() == cartPrice.getDisPrice() ? View.GONE : View.VISIBLE);
        }
        andFooterWrapper.notifyDataSetChanged();
    }

    //商品加购后刷新价格
    @Subscribe
    public void goodsAdded(GoodsAddEvent event) {
        // Only the price is refreshed; the rows are not reloaded.
        presenter.getCartPrice();
    }

    @Subscribe
    public void cartItemDeled(CartDelItemEvent event) {
        KLog.i("reload");
        // A deleted item triggers a full reload of the cart.
        presenter.startLoad();
    }

    @OnClick({R.id.tv_del, R.id.tv_collect})
    public void delAndCollet(View view) {
        // 防止连续点击
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Both buttons share the fast-click guard and need at least one selected item. Delete asks
        // for confirmation first, while collect goes straight to the login check.
        switch (view.getId()) {
            case R.id.tv_del:
                if (partShopItemIdSet.isEmpty()) {
                    toast("请至少选择一个商品", false);
                } else {
                    DialogAlert dialogAlert = DialogAlert.newInstance();
                    dialogAlert.setTitle("提示")
                            .setContent("确定要删除所选商品吗？")
                            .setContentGravity(Gravity.CENTER)
                            .setCancelMsg("取消")
                            .setConfirmMsg("确定");
                    dialogAlert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                        @Override
                        public void confirm() {
                            delPartChoiceCommodity();
                        }
                    });
                    dialogAlert.show(mContext);
                }
                break;
            case R.id.tv_collect:
                if (partShopItemIdSet.isEmpty()) {
                    toast("请至少选择一个商品", false);
                } else {
                    doBatchCollect();
                }
                break;
        }

    }

    private void doBatchCollect() {
        LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
            @Override
            public void onLogin() {
                // The progress shown here is closed by hideLoading.
                showProgress();
                presenter.doBatchCollect();
            }

            @Override
            public void noLogin() {
                readyGo(LoginActivity.class);
            }
        });
    }

    private void delPartChoiceCommodity() {
        showProgress();
        // Deletes each selected item through DataHelper, parsing the string ids back to ints. A
        // failure on one id is printed and the loop continues, after which the selection is
        // cleared and the cart reloaded.
        for (String itemId : partShopItemIdSet) {
            try {
                DataHelper.getInstance().delCartCommodity(Integer.parseInt(itemId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismissProgress();
        partShopItemIdSet.clear();
        presenter.startLoad();
    }

    @Override
    protected void reLoadData() {
        // The base screen's reload action reloads the cart.
        presenter.startLoad();
    }

}
