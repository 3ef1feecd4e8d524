/*
 * Drives the store browsing screen: a column of categories, a grid of tags for the selected
 * category, and the commodity list that both of them filter. The presenter first delivers the
 * categories to setCate, which indexes them by id and calls switchCate. switchCate clears the tag
 * filter, sizes the tag grid through toggleTags and requests commodities, which arrive in setData.
 * The request uses getCateId and getCateTagId. Tag taps, taps on a different category, and a
 * SelectTagEvent that moves to another category all end in loadCommodityList with the updated ids.
 * The cart count is refreshed on visibility and on GoodsAddEvent, and the shop-closed banner is
 * refreshed on visibility.
 */
package com.solbevan.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.event.SelectTagEvent;
import com.solbevan.app.listener.OnItemClickListener;
import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.module.bean.Cate.Tag;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.StorePresenterImpl;
import com.solbevan.app.ui.activity.CommodityInfoActivity;
import com.solbevan.app.ui.activity.SearchCommodityActivity;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.ui.adapter.CommodityAdapter;
import com.solbevan.app.ui.adapter.MenuAdapter;
import com.solbevan.app.ui.adapter.TagsAdapter;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.StoreView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.ShopCloseView;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 选购界面
 *
 */
public class StoreFragment extends BaseFragment implements StoreView, MultiItemTypeAdapter.OnItemClickListener {


    @BindView(R.id.cate_recy)
    RecyclerView recyCate;
    @BindView(R.id.recy_tag)
    RecyclerView recyTag;
    @BindView(R.id.recy_commodity)
    CRecyclerView recyCommodity;
    @BindView(R.id.cb_expand)
    ImageButton cbExpand;
    @BindView(R.id.cartView)
    CartView cartView;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.shop_close_view)
    ShopCloseView shopCloseView;
    private MenuAdapter mAdapter;
    private TagsAdapter tagsAdapter;
    private StorePresenterImpl presenter;
    private CommodityAdapter commodityAdapter;
    /**
     * Wraps commodityAdapter to add a footer. It is the adapter set on the list, so list changes
     * are notified through it.
     */
    private HeaderAndFooterWrapper adapter;

    /**
     * 一级分类列表
     */
    private List<Cate> mMenus = new ArrayList<>();
    /**
     * 标签列表
     */
    private List<Tag> currentTags;
    /**
     * 商品列表
     */
    private List<Commodity> commodities = new ArrayList<>();
    /**
     * 当前选中的分类项
     */
    private int menuCurrentPosition = 0;
    /**
     * 当前选中的标签项
     */
    private int tagCurrentPosition = -1;
    /**
     * 商城id
     */
    private int shopId;
    /**
     * 分类id
     */
    private int cateId = 0;
    /**
     * 标签id
     */
    private int cateTagId = 0;
    /**
     * 用于存放分类id和对应position，切换位置时用，唯一值
     */
    private Map<Integer, Integer> cateIndexMap = new HashMap<>();

    /**
     * 标签列表是否展开
     */
    private boolean isChecked = true;

    public static StoreFragment newInstance() {

        StoreFragment storeFragment = new StoreFragment();
        return storeFragment;
    }


    @Override
    public Presenter createPresenter() {
        presenter = new StorePresenterImpl(this);
        return presenter;
    }

    @Override
    protected void onFirstUserVisible() {
        // On first visibility only the categories are requested; commodities follow once setCate
        // has chosen a category.
        showProgress();
        presenter.loadCate();
        // The cart badge shows the count stored in DataHelper.
        cartView.setCount(DataHelper.getInstance().getCartCount());
        shopCloseView.setVisibility(ShopInfoManager.getmInstance().showShopCloseFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View getLoadingTargetView() {
        return layoutRoot;
    }

    @Override
    protected void onUserVisible() {
        // With no categories yet, loading starts again from loadCate.
        if (StringUtils.isEmpty(mMenus)) {
            presenter.loadCate();
        } else {
            cartView.setCount(DataHelper.getInstance().getCartCount());
            if (adapter != null) {
                // shopId is the shop recorded by setBeforeShopId for the current list. If the
                // current shop differs, the list is reloaded; otherwise the existing rows are only
                // redrawn.
                if (shopId != ShopInfoManager.getmInstance().getShopId()) {
                    presenter.loadCommodityList();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        shopCloseView.setVisibility(ShopInfoManager.getmInstance().showShopCloseFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // 5dp converted to pixels in each direction for the spacing in the tag grid.
        int hs = DisplayUtil.dip2px(getContext(), 5);
        int vs = DisplayUtil.dip2px(getContext(), 5);
        recyCate.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tags are laid out four per row, the same number shown while the grid is collapsed.
        recyTag.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyCommodity.setLayoutManager(new LinearLayoutManager(getContext()));
        recyCommodity.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 10),
                DisplayUtil.dip2px(getContext(), 0.5f), getResources().getColor(R.color.divider)));
        recyTag.addItemDecoration(new SpacesItemDecoration(hs, vs, getResources().getColor(R.color.colorWhite)));

        tagsAdapter = new TagsAdapter(getContext());
        tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder vh) {
                MobclickAgent.onEvent(mContext, "store_tags");
                // Tapping the selected tag again clears the filter: the position goes back to -1
                // and the tag id to 0, the same value switchCate sets.
                if (position == tagCurrentPosition) {
                    tagCurrentPosition = -1;
                    KLog.e("取消:" + position);
                    cateTagId = 0;
                } else {
                    tagCurrentPosition = position;
                    KLog.e("选中:" + position);
                    // Indexes currentTags directly. The collapsed grid shows a sublist that starts
                    // at 0, so grid positions match list positions in both modes.
                    cateTagId = currentTags.get(position).id;
                }
                presenter.loadCommodityList();
                // The highlight follows the new position; -1 highlights no tag.
                tagsAdapter.setItemCheck(tagCurrentPosition);
            }
        });

        mAdapter = new MenuAdapter(getContext());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder vh) {
                //防止重复点击
                if (position != menuCurrentPosition) {
                    MobclickAgent.onEvent(mContext, "store_cate");
                    menuCurrentPosition = position;
                    mAdapter.setItemChecked(position);
                    switchCate(position);
                }
            }
        });

        cbExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between collapsed (true) and expanded (false).
                isChecked = !isChecked;
                toggleTags(isChecked);
                MobclickAgent.onEvent(mContext, "store_tag_expand");
            }
        });
    }

    /**
     * 展开和关闭标签栏
     */
    private void toggleTags(boolean isChecked) {
        // Changing what the grid shows resets the selected tag position to none.
        tagCurrentPosition = -1;
        if (isChecked) {
            int size;
            // Collapsed mode shows at most four tags: 7 tags give subList(0, 4), and 2 tags give
            // subList(0, 2).
            if (currentTags.size() > 3) {
                size = 4;
            } else {
                size = currentTags.size();
            }
            tagsAdapter.setDatas(currentTags.subList(0, size));
            tagsAdapter.notifyDataSetChanged();
            KLog.i(size);
        } else {
            tagsAdapter.setDatas(currentTags);
            tagsAdapter.notifyDataSetChanged();
        }
        // Down arrow while collapsed, up arrow while expanded.
        cbExpand.setImageResource(isChecked ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
    }

    /**
     * Makes the category at position current. Its tags fill the grid, cateId becomes its id and
     * the tag filter is cleared, then the grid is collapsed and the commodities are reloaded. The
     * expand button appears only when there are more than four tags, because the collapsed grid
     * already shows up to four.
     */
    private void switchCate(int position) {
        Cate cate = mMenus.get(position);
        currentTags = cate.getTags();
        tagsAdapter.setDatas(currentTags);
        cateId = cate.getId();
        cateTagId = 0;
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        cbExpand.setVisibility(currentTags.size() > 4 ? View.VISIBLE : View.INVISIBLE);
        isChecked = true;
        toggleTags(isChecked);
        presenter.loadCommodityList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_store;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void showLoading(String msg) {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @Override
    public void showEmpty() {
        // Clearing the shared list and notifying the wrapper empties the rows. Before the first
        // setData there is no adapter to notify.
        commodities.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        dismissProgress();
        DialogUtils.toast(mContext, error, false);
    }

    @Override
    public void showNetError() {
        commodities.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // The retry starts again from the categories, and setCate then reloads the commodities.
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCate();
            }
        });
        // The cart stays hidden in the error state until setData shows it again.
        cartView.setVisibility(View.GONE);
    }

    @Override
    public void setCate(List<Cate> data) {
        // Both collections are rebuilt, so a repeated delivery replaces the old entries instead of
        // adding to them.
        mMenus.clear();
        cateIndexMap.clear();
        mMenus.addAll(data);

        // 遍历填写cateId和position对应值
        for (int i = 0; i < mMenus.size(); i++) {
            // Maps each category id to its index; ids [12, 30, 7] give {12→0, 30→1, 7→2}. A
            // repeated id keeps the later index.
            cateIndexMap.put(mMenus.get(i).getId(), i);
        }
        // A category chosen before the list had loaded (a home layer's 更多) is the one opened.
        if (cateIndexMap.containsKey(cateId)) {
            menuCurrentPosition = cateIndexMap.get(cateId);
        }
        // Without a matching id, the previous menuCurrentPosition is kept; it is 0 on the first
        // load.
        mAdapter.setDatas(mMenus);
        recyCate.setAdapter(mAdapter);
        mAdapter.setItemChecked(menuCurrentPosition);
        // switchCate runs even when the position has not changed, so the tags and commodities are
        // loaded for the newly delivered list.
        switchCate(menuCurrentPosition);
        recyTag.setAdapter(tagsAdapter);
    }

    @Override
    public int getCateId() {
        // Current category id used for the commodity request; it is 0 until a category is set.
        return cateId;
    }

    @Override
    public int getCateTagId() {
        return cateTagId;
    }


    /**
     * 填充商品信息
     */
    @Override
    public void setData(List<Commodity> data) {
        // Shows the cart again in case showNetError hid it.
        cartView.setVisibility(View.VISIBLE);
        // commodities is refilled in place because it is the list given to CommodityAdapter when
        // that adapter was created.
        commodities.clear();
        commodities.addAll(data);
        if (commodityAdapter == null) {
            commodityAdapter = new CommodityAdapter(getContext(), R.layout.item_recy_commodity, commodities);
            adapter = new HeaderAndFooterWrapper(commodityAdapter);
            commodityAdapter.setOnItemClickListener(this);
            // The footer view is added once, when the wrapper is built.
            adapter.addFootView(new RecyFootView(getContext()));
            recyCommodity.setAdapter(adapter);
        } else {
            // Later batches scroll back to the top before the redraw, since each batch replaces
            // the whole list.
            recyCommodity.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 加载商品信息前的商城id
     */
    @Override
    public void setBeforeShopId(int shopId) {
        // Records which shop a commodity load was made for; onUserVisible compares this with the
        // current shop.
        this.shopId = shopId;
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The analytics event is counted for every tap, including double taps that the check below
        // ignores.
        MobclickAgent.onEvent(mContext, "look_commodity_detail_by_store");
        if(!ButtonUtils.isFastDoubleClick()){
            Bundle bundle = new Bundle();
            // The detail screen receives the commodity's shop item id under "shopitemid".
            bundle.putInt("shopitemid", commodities.get(position).getShopItem_id());
            readyGo(CommodityInfoActivity.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    @OnClick(R.id.layout_search)
    void layoutSearch() {
        MobclickAgent.onEvent(mContext, "store_goto_search_commodity");
        readyGo(SearchCommodityActivity.class);
    }

    /**
     * 更新下标栏数量
     */
    @Subscribe
    public void updateCartCount(GoodsAddEvent countEvent) {
        // The count is read again from DataHelper; the event's contents are not used.
        cartView.setCount(DataHelper.getInstance().getCartCount());
    }

    /**
     * 选中分类
     */
    @Subscribe
    public void selectTag(SelectTagEvent event) {
        int position = 0;
        try{
            // The event's tag id is looked up as a category id. An unknown id unboxes null and
            // throws, and position stays 0, the first category.
            position = cateIndexMap.get(event.getTagId());
        }catch (Exception e) {
            // No categories yet (the store not opened before): setCate opens this one.
            if (mMenus.isEmpty()) {
                cateId = event.getTagId();
            }
        }
        // The highlight, tags, cateId and the commodity list all move to the chosen category.
        if (menuCurrentPosition != position) {
            menuCurrentPosition = position;
            mAdapter.setItemChecked(menuCurrentPosition);
            switchCate(menuCurrentPosition);
        }

    }
}
