package com.solbevan.app.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Callback for a RecyclerView item click that gives the position, the clicked view and its holder.
 */
public interface OnItemClickListener {

    void onItemClick(int position, View view, RecyclerView.ViewHolder holder);
}
