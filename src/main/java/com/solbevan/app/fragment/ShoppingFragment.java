/*
 * Shopping screen with a category list, a tag strip for the checked category and a product list,
 * all driven by a MartPresenter. The presenter calls back setCateList, checkCate, setCommodity,
 * showProgress and setErr. The fragment reports its state back through getTags and getCateId.
 * Tapping a category, picking a tag, or pulling past either end of the product list or the empty
 * view all read or change listCate's checked position. That position is the state every callback
 * here shares.
 */
package com.solbevan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.R;
import com.solbevan.app.SearchActivity;
import com.solbevan.app.presenter.MartPresenter;
import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.ACache;
import com.solbevan.app.view.MartView;
import com.solbevan.app.view.item.CommodityItemView;
import com.solbevan.app.widgets.EmptyLayout;
import com.solbevan.base.BaseListAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

import java.util.List;
import java.util.Set;

import com.solbevan.app.widget.helper.EdgeDragHelper;

/**
 * 商城
 */
public class ShoppingFragment extends BaseFragment implements AdapterView.OnItemClickListener, MartView, TagFlowLayout.OnSelectListener {


    private CateAdapter cateAdapter;
    private BaseListAdapter<Commodity> commodityAdapter;
    @BindView(R.id.list_cate)
    ListView listCate;
    @BindView(R.id.grid_tag)
    com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout;


    @BindView(android.R.id.empty)
    TextView empty;
    @BindView(R.id.empty_frame)
    ScrollView emptyFrame;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.expand)
    ImageButton expand;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.shopping_emptylayout)
    EmptyLayout shoppingEmptyLayout;

    @BindView(R.id.pushdown_tip)
    TextView pushdown_tip;
    @BindView(R.id.pushup_tip)
    TextView pushup_tip;

    private ACache aCache ;

    @BindView(R.id.recyclerView)
    ListView listView;

    /**
     * Only flips the arrow icon in the expand handler below.
     */
    boolean tagExpand = false;
    private MartPresenter martPresenter;
    /**
     * Tag picked in the flow layout; null means no tag filter, and checkCate resets it whenever
     * the category changes.
     */
    private Cate.Tag selectTag;

    private int checkedItemPosition;

    // Pulling past the list edges switches to the previous or next category
    EdgeDragHelper.EdgeDragListener DragListener = new EdgeDragHelper.EdgeDragListener() {

        @Override
        public void onPulledDown() {
            pushdown_tip.setVisibility(View.GONE);
            pushup_tip.setVisibility(View.GONE);
            // With nothing checked, i is -1. At -1 or 0 there is no previous category, so only the
            // toast is shown.
            int i = listCate.getCheckedItemPosition();
            if (i > 0) {
                // performItemClick runs onItemClick, so the previous category is checked and
                // handed to the presenter just as a tap would do.
                listCate.performItemClick(null, i - 1, 0);
            } else {
                toast("没有更多分类");
            }

        }

        @Override
        public void onPulledUp() {
            pushdown_tip.setVisibility(View.GONE);
            pushup_tip.setVisibility(View.GONE);
            int i = listCate.getCheckedItemPosition();
            // Example: with 5 categories and index 4 checked, 4 < 4 fails and the toast is shown;
            // with index 2, item 3 is clicked. With nothing checked (-1), item 0 is clicked.
            if (i < listCate.getCount() - 1) {
                listCate.performItemClick(null, i + 1, 0);
            } else {
                toast("没有更多分类");
            }

        }

        @Override
        public void onDrag(float offset) {
            // Positive offsets are pulls down and negative ones pulls up. From 10 to 80 the down
            // tip is shown, and above 80 only its text changes; -10 to -80 and below -80 do the
            // same for the up tip. Offsets of exactly 10, 80, -10 or -80, or between -10 and 10,
            // match no branch and leave the tips as they are.
            if (offset < 80 && offset > 10) {
                pushdown_tip.setVisibility(View.VISIBLE);
                pushdown_tip.setText("下拉进入上一类别");
            } else if (offset > 80) {
                pushdown_tip.setText("即将进入上一类别");
            } else if(offset < -10 && offset > -80){
                pushup_tip.setVisibility(View.VISIBLE);
                pushup_tip.setText("上拉进入下一类别");
            } else if(offset < -80){
                pushup_tip.setText("即将进入下一类别");
            }
        }

        @Override
        public void onReleased() {
            // Hides both tips whether or not the pull reached a category switch.
            pushdown_tip.setVisibility(View.GONE);
            pushup_tip.setVisibility(View.GONE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_shopping, container, false);

        ButterKnife.bind(this, v);

        aCache = ACache.get(getActivity());

        cateAdapter = new CateAdapter(getActivity(), null);
        listCate.setAdapter(cateAdapter);
        // Single-choice mode makes getCheckedItemPosition the source of the current category, and
        // it returns -1 until a row is checked.
        listCate.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listCate.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);

        // Every call builds a new CommodityItemView, fills it with the item at position and binds
        // it; the list shows that view's root.
        commodityAdapter = new BaseListAdapter<Commodity>(getActivity(), null) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                CommodityItemView commodityView = new CommodityItemView(parent);
                commodityView.setData(commodityAdapter.getItem(position));
                commodityView.onBind();
                return commodityView.itemView;
            }
        };
        listView.setAdapter(commodityAdapter);

        // Both the list and the empty frame get the drag listener, so a pull can still switch
        // categories when no products are shown.
        EdgeDragHelper.attach(listView, DragListener);
        EdgeDragHelper.attach(emptyFrame, DragListener);

        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagExpand = !tagExpand;
                expand.setImageResource(tagExpand ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            }
        });
        tagFlowLayout.setOnSelectListener(this);
        return v;
    }

    public void setShopName(String shopCateid) {
    }

    @OnClick(R.id.layout_search)
    void layoutSearch() {
        ActivityNavigator.start(getContext(), SearchActivity.class);
    }


    @Override
    public Presenter createPresenter() {
        martPresenter = new MartPresenter(getActivity(), this);
         martPresenter.setAutoLoad(false);
        return martPresenter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the category list registers this fragment as its item click listener, and only its
        // clicks are handled.
        if (parent == listCate) {
            // The row is checked before selectCate runs, so getCateId already returns the new
            // category during that call.
            listCate.setItemChecked(position, true);
            martPresenter.selectCate(cateAdapter.getItem(position));
        }
    }

    /**
     * 选中时回调
     */
    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        if (selectPosSet.size() > 0) {
            // Takes the first position the set yields and looks it up among the tags of the
            // currently checked category, so the tag strip must belong to that category.
            int tagPosition = (Integer) selectPosSet.toArray()[0];
            Cate cate = cateAdapter.getItem(listCate.getCheckedItemPosition());
            Cate.Tag tag = cate.getTags().get(tagPosition);
            Logger.log(tag.toString());
            selectTag = tag;
            martPresenter.loadCommodities();
        } else {
            // An empty set means the tag was deselected; the filter is cleared and products are
            // reloaded without it.
            selectTag = null;
            martPresenter.loadCommodities();
        }
    }


    @Override
    public void setCateList(List<Cate> data) {
        cateAdapter.setData(data);
        // The first category is checked and its tags built only when nothing is checked yet and
        // the list is not empty. Later calls keep the user's choice and only refresh the rows.
        if (listCate.getCheckedItemPosition() == -1) {
            if (!data.isEmpty()) {
                // Unlike a tap, this does not call the presenter.
                listCate.setItemChecked(0, true);


                tagFlowLayout.setAdapter(new TagAdapter<Cate.Tag>(cateAdapter.getItem(0).getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, Cate.Tag t) {
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_item,
                                tagFlowLayout, false);
                        tv.setText(t.getTitle());
                        return tv;
                    }
                });
            }

        }
    }

    /**
     * Checks the category at index, drops any tag from the old category and rebuilds the tag strip
     * from the new category's tags.
     */
    @Override
    public void checkCate(int index) {
        listCate.setItemChecked(index, true);
        selectTag = null;
        tagFlowLayout.setAdapter(new TagAdapter<Cate.Tag>(cateAdapter.getItem(index).getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, Cate.Tag t) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_item,
                        tagFlowLayout, false);
                tv.setText(t.getTitle());
                return tv;
            }
        });
    }

    @Override
    public String getTags() {
        // Returns the selected tag's id as a string, for example "7" for a tag with id 7, or an
        // empty string when no tag is picked.
        return selectTag != null ? "" + selectTag.getId() : "";
    }

    @Override
    public void setCommodity(List<Commodity> list) {
        progress.setVisibility(View.GONE);
        commodityAdapter.setData(list);
        // A null or empty list switches to the empty frame with a no-products message. A non-empty
        // list is scrolled back to the top and shown.
        if (list == null || list.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyFrame.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            empty.setText("暂无相关商品");
        }else{
            listView.setSelection(0);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public String getCateId() {
        int checkedItemPosition = listCate.getCheckedItemPosition();
        // Empty string when nothing is checked or the adapter has no rows. Otherwise it returns
        // the checked category's id; for example, checked row 2 with id 15 gives "15".
        return checkedItemPosition == -1 ? "" : cateAdapter.getCount() == 0 ? "" : "" + cateAdapter.getItem(checkedItemPosition).getId();
    }

    @Override
    public void showProgress(String text) {
        // The text and resource overloads ignore their argument and use the no-argument version,
        // which hides the list and the empty frame behind the spinner.
        showProgress();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(int resid) {
        showProgress();
    }


    @Override
    public void setErr(String err) {
        // Clears the product rows and shows the empty frame in place of the spinner.
        commodityAdapter.setData(null);
        emptyFrame.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void setErr() {
        setErr("加载出错");
    }


    /**
     * Category row adapter: each call inflates a CheckedTextView row showing the category name,
     * and the list's single-choice mode gives it its checked state.
     */
    class CateAdapter extends BaseListAdapter<Cate> {
        public CateAdapter(Context context, List<Cate> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView view = (CheckedTextView) inflate(R.layout.listitem_cate, parent);
            view.setText(getItem(position).getName());
            return view;
        }
    }
}
