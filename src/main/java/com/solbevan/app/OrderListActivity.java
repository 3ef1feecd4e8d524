/*
 * Order-list screen: a ViewPager of order pages with a TabLayout mirroring its pages. initView
 * builds the OrderListPagerAdapter, links tabs to pager, swaps in custom tab views, then opens the
 * page given by the "type" extra. The fourth tab's drop-down opens a popup offering two comment
 * filters. A choice replaces the adapter's fourth title, rebuilds the tab views and posts an
 * OrderTabEvent over EventBus with 3 or 4. isCommentSelected remembers the current choice so the
 * popup highlights it, and layoutMask dims the screen while the popup is open.
 */
package com.solbevan.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.solbevan.app.adapter.OrderListPagerAdapter;
import com.solbevan.app.event.OrderTabEvent;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

public class OrderListActivity extends TitleActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * False means the ll_is_comment entry is chosen; the popup colours and tick marks follow this
     * flag.
     */
    private boolean isCommentSelected = false;
    private PopupWindow popupWindow;
    private LinearLayout isCommentLayout;
    private LinearLayout notCommentLayout;
    @Bind(R.id.layout_mask)
    FrameLayout layoutMask;
    private OrderListPagerAdapter adapter;

    /**
     * The loop is fixed at four tabs, so the adapter must supply at least four pages. It has to
     * run again after every notifyDataSetChanged, because TabLayout linked by setupWithViewPager
     * rebuilds its tabs from the adapter and drops the custom views.
     */
    private void initTabs() {
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = adapter.getTabView(i);
            tab.setCustomView(view);
            // the last tab carries a drop-down for choosing the comment filter
            if (i == tabLayout.getTabCount() - 1) {
                view.findViewById(R.id.down_menu)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCommentPopup();
                                // The pager moves to the fourth page at the same time, so the
                                // filter choice applies to the page being shown.
                                viewPager.setCurrentItem(3);
                            }
                        });
            }
        }
    }

    private void showCommentPopup() {
        // A new popup is built on every open and replaces the previous one in the field.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.star_tab_item, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable together with focusable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(tabLayout);
        // The mask appears with the popup; the dismiss listener hides it again whether the popup
        // closes by a choice or by an outside touch.
        layoutMask.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutMask.setVisibility(View.GONE);
            }
        });
        isCommentLayout = (LinearLayout) contentView.findViewById(R.id.ll_is_comment);
        notCommentLayout = (LinearLayout) contentView.findViewById(R.id.ll_not_comment);
        TextView tvIsComment = (TextView) contentView.findViewById(R.id.tv_is_comment);
        ImageView ivIsComment = (ImageView) contentView.findViewById(R.id.iv_is_comment);
        TextView tvNotComment = (TextView) contentView.findViewById(R.id.tv_not_comment);
        ImageView ivNotComment = (ImageView) contentView.findViewById(R.id.iv_not_comment);

        // With the flag false, the ll_is_comment row gets the green text and visible tick and the
        // other row is grey. With the flag true, the colours swap.
        tvNotComment.setTextColor(isCommentSelected ? Color.parseColor("#64ab2f") : Color.parseColor("#333333"));
        ivNotComment.setVisibility(isCommentSelected ? View.VISIBLE : View.GONE);
        tvIsComment.setTextColor(!isCommentSelected ? Color.parseColor("#64ab2f") : Color.parseColor("#333333"));
        ivIsComment.setVisibility(isCommentSelected ? View.GONE : View.VISIBLE);
        isCommentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isCommentSelected = false;
                popupWindow.dismiss();
                // Removing index 3 and appending relies on titles holding exactly four entries.
                // From four, the removal leaves three, so the new title lands back at index 3.
                adapter.titles.remove(3);
                adapter.titles.add("待评价");
                adapter.notifyDataSetChanged();
                initTabs();
                // The event carries 3 for this choice and 4 for the other, so subscribers can tell
                // which filter was picked.
                EventBus.getDefault().post(new OrderTabEvent(3));
            }
        });
        notCommentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isCommentSelected = true;
                popupWindow.dismiss();
                adapter.titles.remove(3);
                adapter.titles.add("已评价");
                adapter.notifyDataSetChanged();
                initTabs();
                EventBus.getDefault().post(new OrderTabEvent(4));
            }
        });

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("我的订单");
        adapter = new OrderListPagerAdapter(getSupportFragmentManager(), getContext());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        initTabs();
        // With no "type" extra the first page opens.
        int type = getIntent().getIntExtra("type", 0);
        viewPager.setCurrentItem(type);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public Presenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }


}
