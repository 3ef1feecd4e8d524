package com.solbevan.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solbevan.util.AppVersion;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * Screen showing the app version name under the logo.
 */
public class AboutUsActivity extends TitleActivity {


    @Bind(R.id.ic_logo)
    ImageView icLogo;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.copyright)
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
        // A version name of 1.2.0 shows as "V 1.2.0".
        tvVersion.setText("V " + AppVersion.getVersionName(this));
    }
}
