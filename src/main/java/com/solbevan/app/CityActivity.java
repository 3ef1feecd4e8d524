/*
 * Shows a screen titled with the opened cities, using only its layout and no presenter.
 */
package com.solbevan.app;

import android.os.Bundle;

import com.zjingchuan.mvp.presenter.Presenter;

public class CityActivity extends TitleActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("已开通城市");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
