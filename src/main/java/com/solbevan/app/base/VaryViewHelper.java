/*
 * Swaps a target view in its parent for another view and can put the target back. The new view
 * goes in at the same child index and takes the target's layout parameters. On the first
 * showLayout call, init records the parent, the index and the parameters, and every later swap
 * reuses them. So each swap lands in the slot the target held at that first call. currentView
 * records which view was asked for last.
 */
package com.solbevan.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在目标 View 所在的父布局中，用另一个 View 替换目标 View（同一位置、同样的布局参数），可随时恢复。
 */
public class VaryViewHelper implements IVaryViewHelper {

    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /**
     * When the target has no parent, the window's content frame is used instead. If the target is
     * not found among that parent's children, viewIndex stays 0.
     */
    private void init() {
        params = view.getLayoutParams();
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        } else {
            parentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
        int count = parentView.getChildCount();
        for (int index = 0; index < count; index++) {
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        this.currentView = view;
        // 如果已经是那个 view，那就不需要再进行替换操作了
        if (parentView.getChildAt(viewIndex) != view) {
            // Any other parent must give up the incoming view first, because addView throws when a
            // view already has a parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Removing the child at viewIndex and adding the new view at that same index leaves
            // every sibling in its old position.
            parentView.removeViewAt(viewIndex);
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // Inflating without a parent drops the root's XML layout params, and showLayout applies
        // the target's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }
}
