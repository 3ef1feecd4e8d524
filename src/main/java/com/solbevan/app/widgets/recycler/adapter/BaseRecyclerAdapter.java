/*
 * A RecyclerView adapter over one item layout. onCreateViewHolder inflates mItemLayoutId into a
 * RecyclerHolder, and onBindViewHolder hands each item to the subclass's convert, then attaches a
 * click handler that reports the item through OnItemClickListener. realDatas is read live on every
 * count, bind and click, so any change to it must be followed by a notify call.
 */
package com.solbevan.app.widgets.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 通用适配器：一个条目布局，子类在 convert 中绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected List<T> realDatas;
    protected final int mItemLayoutId;
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    /**
     * A List argument is kept as the same object, so the caller's later edits show up after
     * notifyDataSetChanged. Any other Collection is copied once, and null gives an empty list. v
     * must not be null, since its context is read here.
     */
    public BaseRecyclerAdapter(RecyclerView v, Collection<T> datas, int itemLayoutId) {
        // 传入 List 时直接持有它，调用方改动列表后 notifyDataSetChanged 即可
        if (datas == null) {
            realDatas = new ArrayList<>();
        } else if (datas instanceof List) {
            realDatas = (List<T>) datas;
        } else {
            realDatas = new ArrayList<>(datas);
        }
        mItemLayoutId = itemLayoutId;
        mContext = v.getContext();
        mRecyclerView = v;
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        return new RecyclerHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, int position) {
        convert(holder, realDatas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so an item that
                // moved since binding reports its current index. NO_POSITION, during a pending
                // layout, is ignored.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(view, realDatas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }
}
