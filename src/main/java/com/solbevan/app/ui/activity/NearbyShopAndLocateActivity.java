/*
 * A two-page screen that switches between a nearby-shops fragment and a locate fragment, by
 * tapping the left or right tab or by swiping. refreshTab keeps the tab highlight in step from
 * both the clicks and onPageSelected. The starting page comes from the "current_item" extra.
 * Through EventBus, a TurnToLocateEvent jumps to the locate page. A FinishNearbyShopAndLocateEvent
 * re-posts its LatLng as a ChangeLatlngEvent and closes the screen.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.event.ChangeLatlngEvent;
import com.solbevan.app.event.FinishNearbyShopAndLocateEvent;
import com.solbevan.app.event.TurnToLocateEvent;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.fragment.NearbyShopAndLocateFragment.LocateFragment;
import com.solbevan.app.ui.fragment.NearbyShopAndLocateFragment.NearbyShopFragment;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 附近的商家和定位
 */
public class NearbyShopAndLocateActivity extends BaseSwipeBackActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_left)
    TextView tvLeft;
    @BindView(R.id.tab_right)
    TextView tvRight;
    /**
     * Order sets the page index: 0 is nearby shops and 1 is locate, which refreshTab, doRight and
     * turnToLocate rely on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starting page; stays 0 when no extras arrive.
     */
    private int currentItem = 0;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        fragmentList.add(NearbyShopFragment.newInstance());
        fragmentList.add(LocateFragment.newInstance());
        viewPager.addOnPageChangeListener(this);
        // The pager adapter returns the pre-built fragment instances by position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });
        // Set directly because selecting the page the pager already shows, such as 0, brings no
        // page-selected callback.
        refreshTab(currentItem);
        viewPager.setCurrentItem(currentItem);
    }

    private void refreshTab(int position) {
        // Any position other than 0 or 1 leaves both tabs unselected.
        tvLeft.setSelected(position == 0);
        tvRight.setSelected(position == 1);
    }

    @OnClick(R.id.tab_left)
    void doLeft() {
        KLog.i("left...");
        viewPager.setCurrentItem(0);
        // Also updated here so tapping the tab already shown still sets the highlight.
        refreshTab(0);
    }

    @OnClick(R.id.tab_right)
    void doRight() {
        KLog.i("right...");
        viewPager.setCurrentItem(1);
        refreshTab(1);
    }

    @OnClick(R.id.ib_back)
    void actionBack() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nearbyshop_and_locate;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Missing key falls back to page 0.
            currentItem = extras.getInt("current_item", 0);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true lets the @Subscribe methods below receive events.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        refreshTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void turnToLocate(TurnToLocateEvent event) {
        // The tabs follow through onPageSelected.
        viewPager.setCurrentItem(1);
    }

    @Subscribe
    public void finishAndChangeLatlng(FinishNearbyShopAndLocateEvent event) {
        // 提交设置地址，修改定位
        EventBus.getDefault().post(new ChangeLatlngEvent(event.getLatLng()));
        // Finishes only after posting, so the new location is already sent when the screen closes.
        finish();
    }

}
