// Stand-in for the zjingchuan MVP library's BaseActivity (com.zjingchuan.mvp.app, not served by
// Maven Central): sets the screen's layout, binds its views with ButterKnife, creates its presenter
// and then hands over to initData. Only the members AboutUsActivity and TitleActivity use.
package com.zjingchuan.mvp.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zjingchuan.mvp.presenter.Presenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        createPresenter();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    public abstract Presenter createPresenter();

    public void initData(Bundle savedInstanceState) {
    }

    public Context getContext() {
        return this;
    }
}
