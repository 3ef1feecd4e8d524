/*
 * Shows an about screen with no presenter, built from the layout returned by getLayoutId, and
 * fills in only the title and the version line.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solbevan.util.AppVersion;
import com.zjingchuan.mvp.presenter.Presenter;

public class AboutUsActivity extends TitleActivity {


    @BindView(R.id.ic_logo)
    ImageView icLogo;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.copyright)
    TextView copyright;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("关于");
        // Puts "V " in front of whatever AppVersion returns, so a version name of "1.2" is shown
        // as "V 1.2".
        tvVersion.setText("V " + AppVersion.getVersionName(this));
    }
}
