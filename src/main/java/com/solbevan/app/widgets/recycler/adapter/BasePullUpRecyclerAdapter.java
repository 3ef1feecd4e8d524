/*
 * A paging list adapter that always appends one footer row after the data. Its state moves from
 * STATE_MORE to STATE_LOADING when the footer is bound, which happens as the user reaches the end
 * of the list. The bind then tells the pull-up listener to fetch the next page. refresh() appends
 * that page and returns the state to STATE_MORE. setState(STATE_NO_MORE) stops further requests.
 */
package com.solbevan.app.widgets.recycler.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevan.app.util.DisplayUtil;

import java.util.Collection;
import java.util.List;

/**
 * 带上拉加载的适配器：列表末尾一个状态条目，滑到它时通知 OnPullUpListener 加载下一页
 */
public abstract class BasePullUpRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * 还有更多，滑到底部时加载
     */
    public static final int STATE_MORE = 1;
    /**
     * 没有更多了
     */
    public static final int STATE_NO_MORE = 2;
    /**
     * 正在加载下一页
     */
    public static final int STATE_LOADING = 3;

    /**
     * A negative type cannot clash with the non-negative view types the base adapter may return.
     */
    private static final int TYPE_FOOTER = -1;

    /**
     * Shared by binding and refresh(): it is the only guard against requesting the same page
     * twice.
     */
    private int state = STATE_MORE;
    private OnPullUpListener pullUpListener;

    public interface OnPullUpListener {
        void onBottom(int state);
    }

    public BasePullUpRecyclerAdapter(RecyclerView v, Collection<T> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    public void setPullUpListener(OnPullUpListener listener) {
        pullUpListener = listener;
    }

    public void setState(int state) {
        this.state = state;
        // The footer always sits at index realDatas.size(), so only that row is rebound.
        notifyItemChanged(realDatas.size());
    }

    /**
     * isRefresh 为 true 时替换全部数据，否则把 datas 追加到末尾
     */
    public void refresh(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            realDatas.clear();
            // After a full reload an empty page means no more pages. A non-empty one re-arms
            // loading, so a visible footer triggers the next page right away.
            state = datas.isEmpty() ? STATE_NO_MORE : STATE_MORE;
        } else if (state == STATE_LOADING) {
            state = STATE_MORE;
        }
        realDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items, positions 0 to 9 are data and position 10 is the footer.
        return position == realDatas.size() ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(mContext, 40)));
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.parseColor("#999999"));
            return new RecyclerHolder(footer);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
            return;
        }
        ((TextView) holder.itemView).setText(state == STATE_NO_MORE || pullUpListener == null ? "没有更多了" : "正在加载...");
        if (state == STATE_MORE && pullUpListener != null) {
            // 加载中不再重复通知，refresh 收到下一页后恢复；通知放到布局结束之后
            state = STATE_LOADING;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Always reports STATE_MORE, the state that led to this request, even though
                    // the field is already STATE_LOADING.
                    pullUpListener.onBottom(STATE_MORE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still has one item.
        return realDatas.size() + 1;
    }
}
