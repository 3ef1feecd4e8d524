/*
 * Runs a product search for the current shop. Hot keywords from the server appear as tags, up to
 * six stored keywords from a local ORMLite table appear in a grid, and results fill a list that is
 * shown or hidden. initData sets up the adapters and calls loadHotSearch, which also starts the
 * history query. Choosing a tag or a history entry, or pressing search on the keyboard, leads to
 * performSearch, which fetches results and then rewrites and reloads the history. A swipe-back
 * helper created in getLayoutId adds left-edge swipe tracking.
 */
package com.solbevan.app;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.net.HttpManager;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.DatabaseHelper;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.module.bean.SearchBean;
import com.solbevan.app.swipeback.SwipeBackLayout;
import com.solbevan.app.view.item.SearchItem;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.app.widget.KeyboardUtils;
import com.solbevan.base.BaseListAdapter;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.solbevan.util.ActivityNavigator;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjingchuan.mvp.app.BaseActivity;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.log.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SearchActivity extends BaseActivity implements TagFlowLayout.OnSelectListener {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.btn_cancel)
    TextView btnSearch;

    @BindView(R.id.list_hot)
    TagFlowLayout listHot;

    @BindView(R.id.list_history)
    GridView listHistory;

    @BindView(R.id.clear_history)
    ImageView clearHistory;

    @BindView(R.id.iv_edit_delete)
    ImageView editDelete;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Result adapter. searchShopItems replaces its contents on each non-empty result.
     */
    private RecyclerArrayAdapter<Commodity> adapter;

    /**
     * History grid adapter. It is created with no list in initData and gets its data each time
     * loadSearchHistory completes.
     */
    private HistoryAdapter historyAdapter;

    /**
     * Keywords behind the hot tags, in tag order, so onSelected can map a tag position back to its
     * keyword. It is assigned in the same callback that installs the tag adapter.
     */
    private List<SearchBean> hotKeywords;

    /**
     * Grid adapter for saved keywords. Tapping a cell runs that keyword as a new search.
     */
    class HistoryAdapter extends BaseListAdapter<SearchBean> {

        public HistoryAdapter(Context context, List<SearchBean> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) inflate(R.layout.griditem_search, parent);
            tv.setText(getItem(position).getKeyword());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyword goes into the field first because performSearch reads the query
                    // from etSearch, not from the adapter. The cursor is then moved to the end of
                    // the text.
                    etSearch.setText(getItem(position).getKeyword());
                    etSearch.setSelection(etSearch.getText().length());
                    performSearch();
                }
            });
            return tv;
        }
    }

    /**
     * Posts the keyword as the title filter for the current shop, with empty lastId, cateId and
     * cateTagId, and shows the matches in the result list.
     */
    private void searchShopItems(String keyword) {

        String url = App.getApiUrl("/shop/shop-item!listShopItem.action");
        ApiRequest<List<Commodity>> request = new ApiRequest<>(
                Request.Method.POST, url, new Response.Listener<ApiResponse<List<Commodity>>>() {
            @Override
            public void onResponse(ApiResponse<List<Commodity>> result) {
                if (result.isSuccess()) {
                    // Each result gets its current cart quantity, looked up by shopItemId, before
                    // the list shows it.
                    for (Commodity commodity : result.getData()) {
                        commodity.setNum(CartManager.getInstance().getCount(commodity.getShopItemId()));
                    }
                    // An empty result only hides the list. The adapter keeps the previous rows
                    // until the next non-empty result clears them.
                    if (result.getData().isEmpty()) {
                        toast("暂无该商品", false);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        Logger.info("设置商品界面");
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.clear();
                        adapter.addAll(result.getData());
                    }
                } else {
                    toast("暂无该商品", false);
                }
            }
        }, new TypeToken<ApiResponse<List<Commodity>>>(){}.getType()
        );
        request.addParam("lastId", "");
        request.addParam("cateId", "");
        request.addParam("cateTagId", "");
        request.addParam("title", keyword);
        request.addParam("shopId", CartManager.getShopId());
        // Tagged "search" so the request can be cancelled by tag from the Volley queue.
        request.setTag("search");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Requests the hot keywords for the current shop, then starts the local history query without
     * waiting for that response.
     */
    private void loadHotSearch() {
        GsonListRequest<SearchBean> request = new GsonListRequest<>(
                App.getApiUrl("/shophotsearch/shop-hot-search!listShopHotSearch.action"),
                new Response.Listener<ListResult<SearchBean>>() {
                    @Override
                    public void onResponse(ListResult<SearchBean> result) {
                        if (result.isSuccess()) {
                            hotKeywords = result.getData();
                            // The TagAdapter is built from the same list stored in hotKeywords, so
                            // tag positions match list indexes.
                            listHot.setAdapter(new TagAdapter<SearchBean>(result.getData()) {
                                @Override
                                public View getView(FlowLayout parent, int position, SearchBean bean) {
                                    TextView tv = (TextView) LayoutInflater.from(getContext())
                                            .inflate(R.layout.item_history, listHot, false);
                                    tv.setText(bean.getKeyword());
                                    return tv;
                                }
                            });
                        } else {
                            // On failure the server's message is toasted and no tag adapter is
                            // installed.
                            toast(result.getMsg(), false);
                        }
                    }
                },
                new TypeToken<List<SearchBean>>() {
                }.getType());
        request.addParam("shopId", CartManager.getShopId());
        HttpManager.getInstance().getRequestQueue().add(request);

        loadSearchHistory();
    }

    /**
     * Loads the newest history rows on a background thread and hands them to historyAdapter on the
     * main thread. It is called at startup and after each save or clear.
     */
    private void loadSearchHistory() {
        new AsyncTask<Void, Void, List<SearchBean>>() {
            private List<SearchBean> queryHistory(Void... params) {
                List<SearchBean> ret = null;
                try {
                    // orderBy with false sorts by id descending, and limit caps the result at six
                    // rows, so the six highest ids come first.
                    ret = DatabaseHelper.getInstance().getSearchDao()
                            .queryBuilder()
                            .orderBy("id", false)
                            .limit(6L)
                            .query();
                } catch (SQLException e) {
                    // If the query fails, the trace is printed and null reaches
                    // historyAdapter.setData.
                    e.printStackTrace();
                }
                return ret;
            }

            @Override
            protected List<SearchBean> doInBackground(Void... params) {
                return queryHistory(params);
            }
            private void showHistory(List<SearchBean> result) {
                historyAdapter.setData(result);
            }
            @Override
            protected void onPostExecute(List<SearchBean> result) {
                showHistory(result);
            }
        }.execute();
    }

    /**
     * Searches for the field's text exactly as typed, without trimming, and does nothing when the
     * field is empty. A non-empty key starts the network search, hides the keyboard, then stores
     * the key in the history on a background thread.
     */
    private void performSearch() {
        String key = etSearch.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            searchShopItems(key);
            KeyboardUtils.hide(this);

            // save to search history
            final SearchBean history = new SearchBean();
            history.setKeyword(key);
            new AsyncTask<Void, Void, Void>() {
                private Void saveHistory(Void... params) {
                    try {
                        // Rows with the same keyword are deleted before the insert, so a repeated
                        // keyword keeps a single row: the newly created one. SelectArg passes the
                        // keyword as a bound argument rather than as text inside the SQL.
                        DeleteBuilder<SearchBean, Integer> repeat = DatabaseHelper.getInstance().getSearchDao().deleteBuilder();
                        repeat.where().eq("keyword", new SelectArg(history.getKeyword()));
                        repeat.delete();
                        DatabaseHelper.getInstance().getSearchDao().create(history);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected Void doInBackground(Void... params) {
                    return saveHistory(params);
                }

                private void onSaved(Void result) {
                    // History is reloaded only after the write finishes, so the grid includes the
                    // new keyword.
                    loadSearchHistory();
                }

                @Override
                protected void onPostExecute(Void result) {
                    onSaved(result);
                }

            }.execute();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        historyAdapter = new HistoryAdapter(this, null);
        listHistory.setAdapter(historyAdapter);
        listHot.setOnSelectListener(this);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handledCallBack = false;
                // Handles the keyboard's search action or an Enter key event. The callback reports
                // the event as handled only when a non-blank query was searched, so other actions
                // keep their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || (event!=null&&event.getKeyCode()== KeyEvent.KEYCODE_ENTER)){
                    if(!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        performSearch();
                        handledCallBack = true;
                    }
                }
                return handledCallBack;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider)
                .build()
        );
        adapter = new RecyclerArrayAdapter<Commodity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, final int viewType) {
                // This SearchItem is the holder imported from view.item, not RecentActivity's
                // nested class.
                return new SearchItem(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);

        // Started last, after historyAdapter and listHot are set up, because the callbacks it
        // triggers use both.
        loadHotSearch();
    }

    @Override
    protected int getLayoutId() {
        // The swipe-back helper is created while the layout id is requested. onPostCreate and
        // getSwipeBackLayout use it without a null check, so they depend on this having run.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        // Only the left edge starts a swipe.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        return R.layout.activity_search;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.action_back)
    void doBack() {
        ActivityNavigator.close(getContext());
    }

    @OnClick(R.id.clear_history)
    void doClear() {
        // Asks for confirmation first. Only onConfirm deletes; cancelling leaves the history as it
        // is.
        new ConfirmDialog(getContext(), "确定清除历史记录？", "",
                "取消",
                "确认",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        new AsyncTask<Void, Void, Void>() {
                            private Void deleteHistory(Void... params) {
                                try {
                                    // A deleteBuilder with no where clause deletes every row in
                                    // the search table.
                                    DatabaseHelper.getInstance().getSearchDao().deleteBuilder().delete();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            protected Void doInBackground(Void... params) {
                                return deleteHistory(params);
                            }

                            private void onDeleted(Void result) {
                                // Reloading after the delete empties the grid.
                                loadSearchHistory();
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                onDeleted(result);
                            }
                        }.execute();
                    }
                }).show();
    }

    @OnClick(R.id.btn_cancel)
    void doSearch() {
        // The btn_cancel button closes the screen without searching.
        ActivityNavigator.close(getContext());
    }

    @OnClick(R.id.iv_edit_delete)
    void editDelete() {
        etSearch.setText("");
        recyclerView.setVisibility(View.GONE);
    }

    // Falls back to the swipe-back layout for views not found in the content view
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void onBackPressed() {
        // Back first hides a visible result list, and only a second press closes the screen. super
        // is not called, so closing goes through ActivityNavigator.
        if(recyclerView.getVisibility()==View.VISIBLE){
            recyclerView.setVisibility(View.GONE);
        }
        else{
            ActivityNavigator.close(getContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    /**
     * Set in getLayoutId and null until then, which is why findViewById checks it.
     */
    private SwipeBackActivityHelper swipeBackHelper;

    /**
     * 热门标签点击事件
     */
    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // hotKeywords is set whenever tags exist, because the tag adapter is installed in the same
        // callback. An empty selection is ignored, and the first element of the set is taken as
        // the tapped tag's position.
        if (hotKeywords.size() > 0 && !selectPosSet.isEmpty()) {
            int pos = (int) selectPosSet.toArray()[0];
            etSearch.setText(hotKeywords.get(pos).getKeyword());
            etSearch.setSelection(etSearch.getText().length());
            performSearch();
        }

    }

}
