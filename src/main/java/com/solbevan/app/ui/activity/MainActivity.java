/*
 * Shows the home screen with three tabs. A RadioGroup picks the page of a non-swipeable XViewPager
 * that holds the index, store and personal fragments, and each tab change logs a Umeng analytics
 * event. Page timing and session tracking start in onResume and end in onPause. EventBus delivers
 * ChangeTabEvent, which checks a radio button and so moves the pager through the same listener.
 * The back key must be pressed twice within two seconds to exit the app.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.solbevan.app.Application;
import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.base.BaseLazyFragment;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.ui.adapter.VPFragmentAdapter;
import com.solbevan.app.ui.fragment.IndexFragment;
import com.solbevan.app.ui.fragment.MyFragment;
import com.solbevan.app.ui.fragment.StoreFragment;
import com.solbevan.app.widgets.XViewPager;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页布局
 */
public class MainActivity extends BaseAppCompatActivity {

    private List<BaseLazyFragment> fragments;
    @BindView(R.id.viewpager)
    XViewPager viewPager;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_index)
    RadioButton rbIndex;
    @BindView(R.id.rb_mart)
    RadioButton rbMart;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    private IndexFragment indexFragment;
    private StoreFragment storeFragment;
    private MyFragment myFragment;
    /**
     * Static, so it outlives a single activity instance; the starting value of 0 means the first
     * back press always shows the prompt.
     */
    private static long lastBackPressTime=0;

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends page timing before pausing the session, the reverse of the order in onResume.
        MobclickAgent.onPageEnd(TAG_LOG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_LOG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initViewsAndEvents() {
        // With swiping off, pages change only through the radio group.
        viewPager.setEnableScroll(false);//禁用viewpager 的滑动

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id outside the three cases leaves the page unchanged.
                switch (checkedId){
                    case R.id.rb_index:
                        MobclickAgent.onEvent(mContext,"tab_0");
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_mart:
                        MobclickAgent.onEvent(mContext,"tab_1");
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_person:
                        MobclickAgent.onEvent(mContext,"tab_2");
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });
        indexFragment = IndexFragment.newInstance();
        storeFragment = StoreFragment.newInstance();
        myFragment = MyFragment.newInstance();
        fragments = new ArrayList<>();
        fragments.add(indexFragment);
        fragments.add(storeFragment);
        fragments.add(myFragment);
        // A limit of 3 covers every other page, so none of the three fragments is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // 不截获菜单事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Returns true, so the menu key goes no further.
            return handled;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 截获返回事件
            // A press 1500 ms after the previous one exits the app; a press 2500 ms after shows
            // the prompt again and restarts the two-second window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                DialogUtils.toastExitApp(mContext);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Application.getInstance().exitApp();
            }
        } else {
            // Every other key goes to the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Subscribe
    public void changeTab(ChangeTabEvent event){
        // RadioGroup.check takes a view id; checking fires onCheckedChanged above, which switches
        // the page.
        radioGroup.check(event.getTab());
    }
}
