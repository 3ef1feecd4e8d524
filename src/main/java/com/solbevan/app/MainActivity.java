/*
 * Runs the main screen: a FragmentTabHost with four fragment tabs driven by a radio-button bar,
 * plus the shared cart view. onInit registers on the EventBus, builds the tabs, wires the radio
 * group, refreshes the cart for a logged-in user and initializes permissions; onDestroy
 * unregisters. Cart-change events refresh the cart and category events switch tabs. A result with
 * request code 7 is rebroadcast on the bus. Back needs two presses within two seconds to exit.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.event.CategoryEvent;
import com.solbevan.app.event.ShopChangedEvent;
import com.solbevan.app.event.TabEvent;
import com.solbevan.app.fragment.CartFragment;
import com.solbevan.app.fragment.CenterFragment;
import com.solbevan.app.fragment.MainFragment;
import com.solbevan.app.fragment.MartFragment;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.ShopManager;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.ShopInfo;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MainActivity extends BaseActivity {
    @Bind(R.id.tab_0)
    RadioButton tab0;
    @Bind(R.id.tab_1)
    RadioButton tab1;
    @Bind(R.id.tab_2)
    RadioButton tab2;
    @Bind(R.id.tab_3)
    RadioButton tab3;
    @Bind(R.id.mian_tab_container)
    RadioGroup mianTabContainer;
    @Bind(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @Bind(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @Bind(android.R.id.tabhost)
    FragmentTabHost tabhost;
    @Bind(R.id.cart_view)
    View cartView;

    /**
     * Starting at 0 makes the first Back press always show the toast.
     */
    private long lastBackPressTime = 0;

    private void handleBackPress() {
        // A press at 10000 ms records the time. A press at 11500 ms is 1500 ms later, so the shop
        // is cleared and the activity finishes. A press at 12500 ms would instead show the toast
        // again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            toast("再按一次后退键退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ShopManager.getInstance(this).setShop(null);
            finish();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Indicators are empty because the radio group is the visible tab bar; the order of these
        // tabs is the index the radio listener selects.
        tabhost.addTab(tabhost.newTabSpec("首页").setIndicator(""), MainFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("逛店").setIndicator(""), MartFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("购物车").setIndicator(""), CartFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("个人中心").setIndicator(""), CenterFragment.class, null);
        tabhost.setCurrentTab(0);
        mianTabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button to its child index, so radio button i must sit at the
                // same position as tab i added above.
                int currentTab = radioGroup.indexOfChild(radioGroup.findViewById(i));
                tabhost.setCurrentTab(currentTab);
            }
        });

        //加载购物车内的商品
        if (UserSession.getInstance().isLogin()) {
            CartManager.getInstance().refresh(null);
        }
        // The view is handed over even when not logged in, in which case no refresh is issued.
        CartManager.getInstance().setView(cartView);
//        初始化权限管理
        PermissionManager.init(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void goodsChanged(CartChangedEvent event) {
        CartManager.getInstance().refresh(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Presenter createPresenter() {
        return Presenter.DEFAULT;
    }

    public void onRegistPermission() {
        c.b.c_2.a("permission").a("registPermission");
    }

    void onShowRationales() {
        c.b.c_2.a("permission").a("showRationales");
    }

    void onPermissionDenied() {
        c.b.c_2.a("permission").a("onDenied");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 7 is handled. The Intent itself is posted first,
        // then a ShopChangedEvent built from its "shopInfo" parcelable.
        if (RESULT_OK == resultCode) {
            if (requestCode == 7) {
                EventBus.getDefault().post(data);
                EventBus.getDefault().post(new ShopChangedEvent((ShopInfo) data.getParcelableExtra("shopInfo")));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is always consumed and routed to handleBackPress; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
//            退出应用
            handleBackPress();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onTabChanged(CategoryEvent event) {
        // Every category except id 222 is re-posted as a sticky TabEvent, so a subscriber that
        // registers later still receives the latest one.
        if (event.getCategoryId() != 222) {
            EventBus.getDefault().postSticky(new TabEvent(event.getCategoryId()));
        }
        // Checking the button at the event's position fires the radio listener, which then
        // switches the tab host.
        mianTabContainer.check(mianTabContainer.getChildAt(event.getPosition()).getId());
    }
}
