// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview, not served by
// Maven Central): a list of items shown between header and footer views, with a "no more" view
// after them once stopMore() is called. Only the members the older screens use.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_NO_MORE = -3000;

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private int noMoreLayout;
    private boolean noMore;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Shows the item at position (headers not counted) in holder.
     */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(items.get(position));
    }

    public int getViewType(int position) {
        return 0;
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        // Every change here notifies the whole data set, where the real adapter notifies only the
        // inserted or removed range; EasyRecyclerView's onChanged watcher relies on this.
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getAllData() {
        return new ArrayList<>(items);
    }

    /**
     * The number of items, headers and footers not counted.
     */
    public int getCount() {
        return items.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    /**
     * Shows the "no more" view after the items.
     */
    public void stopMore() {
        noMore = true;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        noMore = false;
        notifyDataSetChanged();
    }

    private boolean showsNoMore() {
        return noMore && noMoreLayout != 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size() + (showsNoMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < items.size()) {
            return getViewType(position);
        }
        position -= items.size();
        if (position < footers.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_NO_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(noMoreLayout, parent, false));
        }
        if (viewType <= TYPE_FOOTER) {
            return new BaseViewHolder(footers.get(TYPE_FOOTER - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        position -= headers.size();
        if (position < items.size()) {
            OnBindViewHolder(holder, position);
            return;
        }
        position -= items.size();
        if (position < footers.size()) {
            footers.get(position).onBindView(holder.itemView);
        }
    }
}
