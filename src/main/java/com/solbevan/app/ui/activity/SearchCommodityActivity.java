/*
 * Runs a product search screen with hot keyword tags, a stored search history, a result list and a
 * cart badge. A search can start from the keyboard's search key, the search button, a hot tag or a
 * history row, and every one of these ends in gotoSearch, which hands the trimmed keyword to
 * SearchCommodityPresenterImpl. The presenter answers through the view callbacks: setData fills
 * the tags, setSearchData the results and setHistorySearch the history. saveKeyword writes the
 * keyword to the local SearchBean table and then asks for the history again. Bus events update the
 * cart badge or close the screen.
 */
package com.solbevan.app.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.event.GoodsAddEvent;
import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.SearchCommodityPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.CommodityAdapter;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.SearchCommodityView;
import com.solbevan.app.widgets.AddCartPointView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.CartView;
import com.solbevan.app.widgets.EditTextWithDel;
import com.solbevan.app.widgets.RecyFootView;
import com.solbevan.app.widgets.ShopCloseView;
import com.solbevan.app.widgets.decoration.RecyDecoration;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class SearchCommodityActivity extends BaseSwipeBackActivity implements SearchCommodityView, TagFlowLayout.OnTagClickListener, MultiItemTypeAdapter.OnItemClickListener, EditTextWithDel.OnClearContentListener {

    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.flowlayout_tag)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.recy_history)
    CRecyclerView recyHistory;
    @BindView(R.id.cart_fab)
    CartView cartView;
    @BindView(R.id.recyclerView)
    CRecyclerView recyCommodity;
    @BindView(R.id.shop_close_view)
    ShopCloseView shopCloseView;
    //历史搜索记录
    private List<SearchBean> historySearchList = new ArrayList<>();
    /**
     * Adapter over historySearchList. It is created once by setHistorySearch and only notified
     * after that, so that list must keep its identity.
     */
    private CommonAdapter commonAdapter;
    /**
     * Backing list for the hot tags. onTagClick reads it by position.
     */
    private List<SearchBean> hotList = new ArrayList<>();
    private SearchCommodityPresenterImpl presenter;
    private CommonAdapter commodityAdapter;
    /**
     * Last submitted keyword. gotoSearch sets it and saveKeyword reads it later.
     */
    private String keyword;
    /**
     * Same list instance the result adapter holds, so it is cleared and refilled rather than
     * replaced.
     */
    private List<Commodity> commodities = new ArrayList<>();
    /**
     * Wraps the result adapter to add a footer. This wrapper is the adapter set on the list, so
     * changes must be notified on it.
     */
    private HeaderAndFooterWrapper adapter;

    @Override
    public Presenter createPresenter() {
        presenter = new SearchCommodityPresenterImpl(this);
        return presenter;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected void initViewsAndEvents() {
        recyHistory.setLayoutManager(new LinearLayoutManager(mContext));
        recyHistory.addItemDecoration(new RecyDecoration(R.drawable.divider_recycler_commodity));
        recyCommodity.setLayoutManager(new LinearLayoutManager(getContext()));
        recyCommodity.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 0.5f), getResources().getColor(R.color.divider)));
        etSearch.getView()
                .setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.getView()
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                        // Reacts to the keyboard's search action or a hardware Enter key. The
                        // event can be null for plain IME actions, which is why it is checked.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            String sea = etSearch.getText().trim();
                            // Whitespace-only text falls through and returns false, so the key is
                            // not consumed.
                            if (!TextUtils.isEmpty(sea)) {
                                gotoSearch();
                                return true; // 消费掉事件
                            }
                        }

                        return false;
                    }
                });
        etSearch.setOnClearContentListener(this);
        tagFlowLayout.setOnTagClickListener(this);
        // The cart count and the shop-closed banner are read once here. Later count changes arrive
        // through updateCartCount.
        cartView.setCount(DataHelper.getInstance().getCartCount());
        shopCloseView.setVisibility(ShopInfoManager.getmInstance().showShopCloseFlag() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_search)
    void buttonSearch() {
        gotoSearch();
    }

    /**
     * Every search trigger ends here. It hides the keyboard, stores the trimmed text in keyword
     * and puts the cursor after it. It calls the presenter only when some text is left. For
     * example, with "  tea " the keyword is "tea" and the cursor goes to 3.
     */
    private void gotoSearch() {
        hideSoftInput();
        //Cursor position
        keyword = etSearch.getText().trim();
        etSearch.setSelection(keyword.length());
        if (!(StringUtils.isEmpty(keyword))) {
            presenter.searchCommodityByKeyword(keyword);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this activity on the event bus, which the Subscribe methods
        // below rely on.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.action_back)
    void actionBack() {
        finish();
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
        toast("暂无该商品", false);
        // Hides the result list so an earlier result does not stay on screen under the toast.
        recyCommodity.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setData(List<SearchBean> data) {
        // Each call sets a fresh TagAdapter. hotList is refilled first so that onTagClick reads
        // the same positions the tags show.
        hotList.clear();
        hotList.addAll(data);
        tagFlowLayout.setAdapter(new TagAdapter<SearchBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean searchBean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_history, tagFlowLayout, false);
                tv.setText(searchBean.getKeyword());
                return tv;
            }
        });
    }

    @Override
    public void setHistorySearch(List<SearchBean> beanList) {
        // Shows the history list again, since clearHistory hides it after deleting the rows.
        recyHistory.setVisibility(View.VISIBLE);
        historySearchList.clear();
        historySearchList.addAll(beanList);
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<SearchBean>(mContext, R.layout.item_search_history, historySearchList) {
                @Override
                protected void convert(ViewHolder holder, SearchBean searchBean, int position) {
                    holder.setText(R.id.tv, searchBean.getKeyword());
                }
            };
            recyHistory.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(this);
        } else {
            commonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void saveKeyword() {
        // Looks up the keyword in the local table. An existing row only has its time moved to now,
        // while a new keyword is inserted. In both branches queryHistory runs after the write:
        // right after the synchronous update, or from the save callback once the asynchronous
        // insert finishes, whether or not it succeeded.
        SearchBean bean = new SearchBean();
        bean.setKeyword(keyword);
        bean.setTime(System.currentTimeMillis());
        SearchBean searchBean = DataSupport.where("keyword = ?",keyword).findFirst(SearchBean.class);
        if (searchBean!=null){
            ContentValues values =new ContentValues();
            // The time is written as a string of milliseconds, and updateAll changes every row
            // whose keyword matches.
            values.put("time",""+bean.getTime());
            SearchBean.updateAll(SearchBean.class,values,"keyword = ?",keyword);
            presenter.queryHistory();
        }else {
            bean.saveAsync()
                    .listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            //保存完成，重新查询
                            presenter.queryHistory();
                        }
                    });
        }

    }

    @Override
    public void setSearchData(List<Commodity> data) {
        commodities.clear();
        commodities.addAll(data);
        recyCommodity.setVisibility(View.VISIBLE);
        // The first results build the adapter, its click listener and the footer. Later results
        // only scroll to the top and refresh the wrapper.
        if (commodityAdapter == null) {
            commodityAdapter = new CommodityAdapter(getContext(), R.layout.item_recy_commodity, commodities);
            adapter=new HeaderAndFooterWrapper(commodityAdapter);
            commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Bundle bundle = new Bundle();
                    // The tapped position indexes commodities directly, and the item's shopItem id
                    // is passed as shopitemid to the detail screen.
                    bundle.putInt("shopitemid", commodities.get(position).getShopItem_id());
                    readyGo(CommodityInfoActivity.class, bundle);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The footer sits after the last item, so it does not shift item positions.
            adapter.addFootView(new RecyFootView(getContext()));
            recyCommodity.setAdapter(adapter);
        } else {
            // Scrolls back to the first row so a new search does not open in the middle of the
            // list.
            recyCommodity.scrollToPosition(0);
            adapter.notifyDataSetChanged();

        }

    }

    @OnClick(R.id.btn_delete)
    void clearHistory() {
        // Logs an analytics event first. Nothing is deleted until the user confirms in the dialog.
        MobclickAgent.onEvent(mContext, "search_commodity_clear_history");
        hideSoftInput();
        //弹出清空数据的dialog
        DialogAlert dialogAlert = DialogAlert.newInstance();
        dialogAlert.setTitle("提示")
                .setContent("确认删除全部历史搜索记录?")
                .setContentGravity(Gravity.CENTER)
                .setCancelMsg("取消")
                .setConfirmMsg("确认");
        dialogAlert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
            @Override
            public void confirm() {
                //执行删除本地数据操作，并且隐藏recyview
                DataSupport.deleteAll(SearchBean.class);
                recyHistory.setVisibility(View.GONE);
            }
        });
        dialogAlert.show(mContext);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        MobclickAgent.onEvent(mContext, "search_commodity_hot_tag");
        // Putting the tag text into the box first lets gotoSearch read it as if it had been typed.
        etSearch.setText(hotList.get(position).getKeyword());
        gotoSearch();
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        MobclickAgent.onEvent(mContext, "search_commodity_history_tag");
        // History rows work the same way, taking the keyword from historySearchList at the clicked
        // position.
        etSearch.setText(historySearchList.get(position).getKeyword());
        gotoSearch();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void clear() {
        // Hides only the result list, leaving the history and the hot tags as they are.
        recyCommodity.setVisibility(View.GONE);
    }
    @Subscribe
    public void updateCartCount(GoodsAddEvent event) {
        // The flying-dot animation from the event's start point to the cart runs only when a start
        // point is given. The badge count is refreshed from DataHelper either way.
        if (event!=null&&event.getStartPoint()!=null){
            new AddCartPointView(mContext)
                    .startPoint(event.getStartPoint())
                    .rootView(getWindow().getDecorView())
                    .endView(cartView)
                    .startAnim();
        }
        cartView.setCount(DataHelper.getInstance().getCartCount());

    }
    @Subscribe
    public void finishThis(ChangeTabEvent event){
        finish();
    }
}
