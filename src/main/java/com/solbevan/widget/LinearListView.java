/*
 * Lays out every adapter item as a plain child of an oriented linear layout, with no view
 * recycling. setAdapter registers a data-set observer. Each change or invalidation then rebuilds
 * all children through refreshItems, which also toggles an optional empty view and attaches click
 * and long-click handlers for each position. Those handlers forward to the item listeners together
 * with the adapter's id for that position.
 */
package com.solbevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.solbevan.app.R;

public class LinearListView extends OrientedLinearLayout {

    public interface OnItemClickListener {
        public void onItemClick(LinearListView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(LinearListView parent, View view, int position, long id);
    }

    /**
     * The constructor passes indexes into this array to the TypedArray getters: 0 is entries and 1
     * is dividerThickness.
     */
    private static final int[] attrs = new int[]{
            android.R.attr.entries,
            R.attr.dividerThickness,
    };
    private ListAdapter adapter;
    private boolean allItemsEnabled;
    private View emptyView;
    private OnItemClickListener itemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrSet) {
        super(context, attrSet);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrSet, attrs);

        final int dividerThickness = styledAttrs.getDimensionPixelSize(1, 0);
        // Zero, the default when the attribute is missing, leaves the inherited divider size
        // alone.
        if (dividerThickness != 0) {
            setDividerThickness(dividerThickness);
        }

        final CharSequence[] entries = styledAttrs.getTextArray(0);
        // Entries given in XML become a simple text adapter, so a static list needs no code.
        if (entries != null) {
            setAdapter(new ArrayAdapter<CharSequence>(
                    context, android.R.layout.simple_list_item_1, entries));
        }

        styledAttrs.recycle();
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }

        @Override
        public void onInvalidated() {
            refreshItems();
        }
    };

    private void refreshItems() {
        removeAllViews();

        // The empty state is decided before the null check, so a null adapter still shows the
        // empty view.
        updateEmptyState(adapter == null || adapter.isEmpty());

        if (adapter == null) { return; }

        for (int itemIndex = 0; itemIndex < adapter.getCount(); itemIndex++) {
            // Passing null as the convert view makes the adapter build a fresh view for each item
            // on every rebuild.
            final View layoutItem = adapter.getView(itemIndex, null, this);

            // allItemsEnabled is read once, in setAdapter. When it is false, disabled items get no
            // handlers and cannot be clicked through this list.
            if (allItemsEnabled || adapter.isEnabled(itemIndex)) {
                layoutItem.setOnClickListener(new ItemClickListener(itemIndex));
                layoutItem.setOnLongClickListener(new ItemLongClickListener(itemIndex));
            }

            // Adds each child without its own layout request, because removeAllViews above already
            // requested one for the whole rebuild.
            addViewInLayout(layoutItem, -1, layoutItem.getLayoutParams(), true);
        }
    }

    private void updateEmptyState(boolean empty) {
        // With an empty view, an empty list hides itself and shows that view. Without one, the
        // list stays visible but has no children.
        if (empty) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) { emptyView.setVisibility(View.GONE); }
            setVisibility(View.VISIBLE);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached first, so its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            this.allItemsEnabled = this.adapter.areAllItemsEnabled();
        }

        refreshItems();
    }

    public void setDividerThickness(int thickness) {
        if (getOrientation() == VERTICAL) {
            dividerHeight = thickness;
        }
        else {
            dividerWidth = thickness;
        }

        requestLayout();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ListAdapter currentAdapter = getAdapter();
        updateEmptyState(currentAdapter == null || currentAdapter.isEmpty());
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemClickListener) {
        this.onItemLongClickListener = itemClickListener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Divider sizes are swapped when the axis changes. For example, a vertical dividerHeight
        // of 4 becomes a horizontal dividerWidth of 4.
        if (orientation != getOrientation()) {
            final int dumpThickness = dividerHeight;
            dividerHeight = dividerWidth;
            dividerWidth = dumpThickness;
        }

        super.setOrientation(orientation);
    }

    private class ItemLongClickListener implements View.OnLongClickListener {
        /**
         * The position is fixed when the item is built. It stays correct because any data change
         * rebuilds every item.
         */
        int position;

        public ItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true, consuming the long press, only when both a listener and an adapter are
            // present.
            boolean b = false;
            if (onItemLongClickListener!=null&&adapter!=null) {
                onItemLongClickListener.onItemLongClick(LinearListView.this,v,position,adapter.getItemId(position));
                b=true;
            }
            return b;
        }
    }

    private class ItemClickListener implements OnClickListener {
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null&&adapter!=null) {
                itemClickListener.onItemClick(LinearListView.this,v,position,adapter.getItemId(position));
            }
        }
    }



}
