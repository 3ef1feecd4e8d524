/*
 * Shows a shop's goods screen: a single-choice category list, a grid of tag filters for the chosen
 * category, and a pull-to-refresh list of commodities. The fragment is the MartView side of a
 * MartPresenter. It exposes the chosen category and tag through getCateId and getTags, and it
 * receives results through setCateList, checkCate, setCommodity, showProgress and setErr, which
 * switch between the progress, list and empty panels. A category click asks the presenter to
 * select that category, a tag click asks it to reload commodities, and a pull refresh repeats the
 * last category selection. onResume reads the cart's shop id and covers the screen with an empty
 * layout when no shop id is set.
 */
package com.solbevan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import org.slf4j.LoggerFactory;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.ui.activity.FeedbackActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.R;
import com.solbevan.app.SearchActivity;
import com.solbevan.app.adapter.CommodityAdapter2;
import com.solbevan.app.presenter.MartPresenter;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.NetworkUtil;
import com.solbevan.app.view.MartView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.base.BaseListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

import java.util.List;

public class MartFragment extends BaseFragment implements AdapterView.OnItemClickListener, MartView,LRecyclerView.LScrollListener {
    /**
     * When true the tag grid shows every tag. TagAdapter.getCount reads it and the expand button
     * toggles it.
     */
    boolean tagExpand = false;
    /**
     * Index of the category last clicked in the list. onRefresh reselects it, so it stays 0 until
     * the user clicks a category; checkCate does not change it.
     */
    private int position = 0;

    private boolean location() {
        return getActivity() instanceof MainActivity;
    }

    /**
     * Checks category cate and loads its tags into the grid. With no tags the expand button turns
     * invisible but keeps its space, while the grid is removed from the layout. clearChoices drops
     * a tag chosen under the previous category, so getTags returns an empty string until a new tag
     * is picked.
     */
    @Override
    public void checkCate(int cate) {
        listCate.setItemChecked(cate, true);
        tagAdapter.setData(cateAdapter.getItem(cate).getTags());
        if (cateAdapter.getItem(cate).getTags().size() == 0) {
            expand.setVisibility(View.INVISIBLE);
            gridTag.setVisibility(View.GONE);
        } else {
            expand.setVisibility(View.VISIBLE);
            gridTag.setVisibility(View.VISIBLE);
        }
        gridTag.clearChoices();
    }

    /**
     * Renders each category as a checked text row; the list's single choice mode sets which row
     * appears checked.
     */
    class CateAdapter extends BaseListAdapter<Cate> {
        public CateAdapter(Context context, List<Cate> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView v = (CheckedTextView) inflate(R.layout.listitem_cate, parent);
            v.setText(getItem(position).getName());
            com.zhy.autolayout.utils.AutoUtils.auto(v);
            return v;
        }
    }

    /**
     * Renders tags as checkboxes whose checked state mirrors the grid's single chosen position.
     */
    class TagAdapter extends BaseListAdapter<Cate.Tag> {

        public TagAdapter(Context context, List<Cate.Tag> data) {
            super(context, data);
        }

        // Only the first four tags are shown while the tag grid is collapsed.
        @Override
        public int getCount() {
            // With 7 tags, the collapsed grid shows min(4, 7) = 4 and the expanded grid shows 7;
            // with 3 tags both states show 3.
            return tagExpand ? super.getCount() : Math.min(4, super.getCount());
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckBox v = (CheckBox) inflate(R.layout.griditem_tag, parent);
            // The checkbox consumes its own click, so it forwards the click to the grid as an item
            // click. That updates gridTag's checked position and reaches onItemClick, which
            // reloads commodities.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gridTag.performItemClick(gridTag, position, getItemId(position));
                }
            });
            // The checked state comes from the grid rather than the checkbox, so after
            // notifyDataSetChanged or clearChoices each box matches the grid's current choice.
            v.setChecked(gridTag.getCheckedItemPosition() == position);
            v.setText(getItem(position).getTitle());
            com.zhy.autolayout.utils.AutoUtils.auto(v);
            return v;
        }

    }

    /**
     * Returns the checked category's id as text. It returns an empty string when nothing is
     * checked or the adapter holds no categories.
     */
    public String getCateId() {
        int checkCateId = listCate.getCheckedItemPosition();
        if (checkCateId == ListView.INVALID_POSITION) {
            return "";
        } else if (cateAdapter.getCount() == 0) {
            return "";
        } else {
            return cateAdapter.getItem(checkCateId).getId() + "";
        }
    }

    /**
     * Returns the chosen tag's id as text, or an empty string when no tag is checked. Single
     * choice mode limits the filter to at most one tag.
     */
    @Override
    public String getTags() {
        int index = gridTag.getCheckedItemPosition();
        if (index == GridView.INVALID_POSITION) {
            return "";
        } else {
            return tagAdapter.getItem(index).getId() + "";
        }
    }

    private Unbinder unbinder;
    @BindView(R.id.list_cate)
    ListView listCate;
    @BindView(R.id.recyclerView)
    LRecyclerView listView;
    @BindView(R.id.grid_tag)
    GridView gridTag;
    @BindView(android.R.id.empty)
    TextView empty;
    @BindView(R.id.empty_frame)
    ScrollView emptyFrame;
    @BindView(R.id.expand)
    ImageButton expand;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.layout_progress)
    RelativeLayout progress;
    @BindView(R.id.mart_emptylayout)
    EmptyLayout emptyLayout;
    private View view;
    private TagAdapter tagAdapter;
    private CateAdapter cateAdapter;
    private CommodityAdapter2 commodityAdapter;
    private MartPresenter martPresenter;

    org.slf4j.Logger logger = LoggerFactory.getLogger("martContainer");
    private String shopId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mart, container, false);
        // Binding must come before every field access below; until then the view fields are null.
        unbinder = ButterKnife.bind(this, view);

        // Both adapters start without data; setCateList and checkCate fill them later.
        cateAdapter = new CateAdapter(getActivity(), null);
        tagAdapter = new TagAdapter(getActivity(), null);
        listCate.setAdapter(cateAdapter);
        gridTag.setAdapter(tagAdapter);
        // Single choice mode lets getCateId, getTags and the tag checkboxes read a single checked
        // position from these views.
        gridTag.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        gridTag.setOnItemClickListener(this);

        listCate.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listCate.setOnItemClickListener(this);

        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Toggling tagExpand changes TagAdapter.getCount. notifyDataSetChanged makes the grid
        // query the count again, switching between four tags and all tags. The arrow points up
        // while the grid is expanded.
        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagExpand = !tagExpand;
                expand.setImageResource(tagExpand ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                tagAdapter.notifyDataSetChanged();
            }
        });
        commodityAdapter = new CommodityAdapter2(getContext());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(getContext(), commodityAdapter);
        listView.setAdapter(lRecyclerViewAdapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.divider).build());
        // The list starts in the refreshing state; setCommodity or setErr ends it through
        // refreshComplete.
        listView.setRefreshing(true);
        // Registers this fragment, so a pull refresh calls onRefresh.
        listView.setLScrollListener(this);

        Logger.debug("onCreateView...");
        return view;
    }
    private LinearLayoutManager manager;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    public void setShopName(String shopName) {
    }


    /**
     * Shows only the progress panel; the list and the empty message stay hidden until setCommodity
     * or setErr runs.
     */
    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
    }

    @Override
    public void setErr(String msg) {
        // Ends the pull-refresh animation and replaces the list with msg shown in the empty panel.
        listView.refreshComplete();
        listView.setVisibility(View.GONE);
        empty.setText(msg);
        emptyFrame.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Both overloads ignore their message and show the same progress panel.
     */
    @Override
    public void showProgress(int messsage) {
        showProgress();
    }

    @Override
    public void showProgress(String message) {
        showProgress();
    }

    @Override
    public void setErr() {
        // Delegates to setErr(String) with a fixed default error message.
        setErr("加载出错");
    }

    /**
     * Keeps an existing category selection across reloads. Only when nothing is checked and the
     * list is non-empty does it check the first category and load that category's tags. An empty
     * list leaves the tag grid as it was.
     */
    @Override
    public void setCateList(List<Cate> cateList) {
        cateAdapter.setData(cateList);
        if (listCate.getCheckedItemPosition() == ListView.INVALID_POSITION && !cateList.isEmpty()) {
            listCate.setItemChecked(0, true);
            tagAdapter.setData(cateAdapter.getItem(0).getTags());
        }
    }

    /**
     * Ends the refresh and hides progress whatever the result is. The new list goes to the adapter
     * before the empty check, so a null or empty result is passed to the adapter as well.
     */
    @Override
    public void setCommodity(List<Commodity> commodities) {
        listView.refreshComplete();
        progress.setVisibility(View.GONE);
        commodityAdapter.setData(commodities);
        if (commodities == null || commodities.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyFrame.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            empty.setText("暂无相关商品");
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both views, so parent selects the branch. A category click records
        // its index for onRefresh and asks the presenter to select that category. By the time a
        // tag click arrives, the grid's checked position already names the new tag, so the tag
        // branch only reloads commodities.
        if (parent == listCate) {
            listCate.setItemChecked(position, true);
            this.position = position;
            martPresenter.selectCate(cateAdapter.getItem(position));
        } else if (parent == gridTag) {
            martPresenter.loadCommodities();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so the fragment does not keep the destroyed layout.
        unbinder.unbind();
    }

    @OnClick(R.id.layout_search)
    void layoutSearch() {
        // Search opens only when onResume found a shop id that is neither empty nor "0".
        if (TextUtils.isEmpty(shopId) || "0".equals(shopId)) {
            return;
        }
        ActivityNavigator.start(getContext(), SearchActivity.class);
    }

    /**
     * The shop id is read again on every resume, so a shop chosen on another screen removes the
     * cover when the user returns. With no shop id, the cover's button depends on connectivity:
     * with a network it opens feedback, and without one it asks the presenter to refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        shopId = CartManager.getShopId();
        if (TextUtils.isEmpty(shopId) || "0".equals(shopId)) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                emptyLayout.setEmptyTypeWithButton(2, "附近搜不到店铺...", "我要反馈");
                emptyLayout.show();
                emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                    @Override
                    public void onEmptyButtonClick() {
                        ActivityNavigator.start(getContext(), FeedbackActivity.class);
                    }
                });
            } else {
                emptyLayout.setEmptyTypeWithButton(4, "咦～好像有人踩到网线了...", "刷新页面");
                emptyLayout.show();
                emptyLayout.setEmptyButtonClickListener(new EmptyLayout.EmptyButtonClickListener() {
                    @Override
                    public void onEmptyButtonClick() {
                        martPresenter.refresh();
                    }
                });
            }
        } else {
            emptyLayout.hide();
        }
    }

    /**
     * The scroll and bottom callbacks do nothing; only a pull refresh reloads data.
     */
    @Override
    public void onScrolled(int dx, int dy) {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onBottom() {

    }

    /**
     * Reselects the last clicked category, or index 0 if none has been clicked, repeating the
     * selection made in onItemClick.
     */
    @Override
    public void onRefresh() {
        martPresenter.selectCate(cateAdapter.getItem(position));
    }

    @Override
    public Presenter createPresenter() {
        Logger.debug("presenter");
        // The fragment keeps its own reference to the presenter for the click, refresh and
        // empty-button handlers.
        martPresenter = new MartPresenter(getActivity(), this);
        martPresenter.setAutoLoad(false);
        return martPresenter;
    }
}
