/*
 * Wires the shopping fragment's views: bind finds each required view by id and casts it into the
 * matching field, and unbind sets all eleven fields back to null. The product list field listView
 * is bound from the recyclerView id. The search layout is the only view that also gets a click
 * handler, and that handler forwards to the fragment's layoutSearch method.
 */
package com.solbevan.app.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevan.app.R;
import com.solbevan.app.widget.EmptyLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // listed here has to be in the inflated layout.
    view = finder.findRequiredView(source, R.id.list_cate, "field 'listCate'");
    target.listCate = finder.castView(view, R.id.list_cate, "field 'listCate'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'listView'");
    target.listView = finder.castView(view, R.id.recyclerView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.grid_tag, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.grid_tag, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.empty_frame, "field 'emptyFrame'");
    target.emptyFrame = finder.castView(view, R.id.empty_frame, "field 'emptyFrame'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.expand, "field 'expand'");
    target.expand = finder.castView(view, R.id.expand, "field 'expand'");
    // The description names both the field and the method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // DebouncingOnClickListener merges rapid repeated taps into one, so a double tap does not
    // start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.layoutSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_emptylayout, "field 'shoppingEmptyLayout'");
    target.shoppingEmptyLayout = finder.castView(view, R.id.shopping_emptylayout, "field 'shoppingEmptyLayout'");
    view = finder.findRequiredView(source, R.id.pushdown_tip, "field 'pushdown_tip'");
    target.pushdown_tip = finder.castView(view, R.id.pushdown_tip, "field 'pushdown_tip'");
    view = finder.findRequiredView(source, R.id.pushup_tip, "field 'pushup_tip'");
    target.pushup_tip = finder.castView(view, R.id.pushup_tip, "field 'pushup_tip'");
  }

  /**
   * Clears every reference taken in bind, so the fragment holds no views after they are destroyed.
   */
  @Override public void unbind(T target) {
    target.listCate = null;
    target.listView = null;
    target.tagFlowLayout = null;
    target.empty = null;
    target.emptyFrame = null;
    target.progress = null;
    target.expand = null;
    target.layoutSearch = null;
    target.shoppingEmptyLayout = null;
    target.pushdown_tip = null;
    target.pushup_tip = null;
  }
}
