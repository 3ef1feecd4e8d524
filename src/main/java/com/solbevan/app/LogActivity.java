/*
 * Hosts the login screen. initData sets the title, adds the login fragment and obtains the share
 * API instance. onActivityResult runs the default handling, then forwards each result to that
 * instance.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solbevan.app.fragment.LogFragment;
import com.umeng.socialize.UMShareAPI;
import com.zjingchuan.mvp.presenter.Presenter;

public class LogActivity extends TitleActivity {

    /**
     * Static and assigned in initData. onActivityResult relies on it being set before any result
     * arrives.
     */
    public static UMShareAPI shareApi;

    private void showLoginFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Because the add goes on the back stack as "logFragment", Back first pops the fragment
        // before leaving the activity.
        transaction.addToBackStack("logFragment");
        transaction.add(R.id.frame_login, LogFragment.newInstance()).commit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("登录");
        showLoginFragment();
        shareApi = UMShareAPI.get(this);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, not just those the share API started.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
