/*
 * Shows a shop screen whose cart text view is registered with the shared CartManager while the
 * activity lives. Its search bar opens SearchActivity with the shop passed in through the launch
 * intent. Results that return with request code 7 and RESULT_OK are posted on the default
 * EventBus.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.ShopInfo;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseActivity;

import de.greenrobot.event.EventBus;

public class ShopInfoActivity extends BaseActivity {
    @BindView(R.id.shop_car)
    TextView shopCar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // attach here is undone by detach in onDestroy, so the manager is released from this view
        // when the activity goes away.
        CartManager.getInstance().attach(shopCar);
        findViewById(R.id.bar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads the extra under "shopInfo", the key createArguments writes, and forwards
                // it under "shop".
                bundle.putParcelable("shop", getIntent().getParcelableExtra("shopInfo"));
                ActivityNavigator.start(ShopInfoActivity.this, SearchActivity.class, bundle, v);
            }
        });

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CartManager.getInstance().detach(shopCar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==7){
            EventBus.getDefault().post(data);
        }
    }

    /**
     * Builds the launch extras. Callers should use it so the search bar finds the shop under the
     * key it reads.
     */
    public static Bundle createArguments(ShopInfo shopInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shopInfo", shopInfo);
        return bundle;
    }
}
