/*
 * Shows a list of category names with exactly one position highlighted as selected. setDatas
 * replaces the list, setItemChecked moves the highlight, and clicks go to the listener with the
 * holder's current position. Clicking does not change the selection by itself, so the listener has
 * to call setItemChecked.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnItemClickListener;
import com.solbevan.app.module.bean.Cate;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类列表，单选，选中项高亮
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private List<Cate> menus = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private LayoutInflater mInflater;
    /**
     * Starts at 0, so the first row is highlighted before any choice is made. It is not changed
     * when setDatas loads new data.
     */
    private int mCheckedPosition = 0; // 当前选中的位置

    public MenuAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<Cate> cates) {
        menus.clear();
        // Copies the entries into this adapter's own list, so later changes to the caller's list
        // do not show until setDatas is called again.
        menus.addAll(cates);
        notifyDataSetChanged();
    }

    public void setItemChecked(int position) {
        mCheckedPosition = position;
        // A full refresh redraws both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_menu, parent, false);
        final MenuViewHolder holder = new MenuViewHolder(view);
        // Each holder gets one listener when it is created. The position is read at click time, so
        // a recycled holder reports its current item, or -1 (NO_POSITION) while the item is being
        // removed.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(holder.getAdapterPosition(), view, holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.view.setText(menus.get(position).getName());
        // Setting the selected state explicitly also clears the highlight from rows recycled from
        // the old selection.
        holder.view.setSelected(position == mCheckedPosition);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView view;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // The holder's only view is the TextView with id tv_menu; both the text and the
            // selected state go to it.
            view = (TextView) itemView.findViewById(R.id.tv_menu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
}
