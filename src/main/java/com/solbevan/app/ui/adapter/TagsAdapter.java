/*
 * Lists tags as selectable text chips in a RecyclerView and marks one of them as checked. setDatas
 * copies the tags and resets the checked states, click handling passes the row position to an
 * outside listener, and that caller then picks the row with setItemCheck. Binding reads the
 * checked flag per position to set each chip's selected state.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnItemClickListener;
import com.solbevan.app.module.bean.Cate.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagsViewHolder> {
    private List<Tag> tags = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private LayoutInflater mInflater;
    /**
     * Holds the checked flag per position. It is created only in setDatas, so setDatas must run
     * before setItemCheck or binding.
     */
    private SparseBooleanArray mBooleanArray;
    /**
     * Starts at -1 so that the first setItemCheck has no earlier row to clear.
     */
    private int mLastCheckedPosition = -1; // 保存上一次选中的位置

    public TagsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Tag> ts) {
        tags.clear();
        tags.addAll(ts);
        // A fresh array drops every old checked flag, so a new tag list starts with no chip
        // selected.
        mBooleanArray = new SparseBooleanArray(ts.size());
        notifyDataSetChanged();
    }

    @Override
    public TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tag, parent, false);
        final TagsViewHolder holder = new TagsViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than at creation, because one holder is
                // reused for many rows.
                int position = holder.getAdapterPosition();
                if (mClickListener != null) {
                    mClickListener.onItemClick(position, view, holder);
                }
            }
        });
        return holder;
    }

    /**
     * Marks position as checked and clears the previous one. For example, after checking 2 and
     * then 5, only 5 stays true.
     */
    public void setItemCheck(int position) {
        mBooleanArray.put(position, true);
        if (mLastCheckedPosition > -1 && mLastCheckedPosition != position) {
            mBooleanArray.put(mLastCheckedPosition, false);
            notifyItemChanged(mLastCheckedPosition);
        }
        // Rebinds every row so each chip's selected state matches the array.
        notifyDataSetChanged();
        mLastCheckedPosition = position;
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int position) {
        Tag tag = tags.get(position);
        holder.view.setText(tag.title);
        holder.view.setSelected(mBooleanArray.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagsViewHolder extends RecyclerView.ViewHolder {
        TextView view;

        public TagsViewHolder(View itemView) {
            super(itemView);
            view = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
}
