/*
 * Binds the views, creates a SplashPresenter with this activity as its view and starts it. The
 * SplashView methods here let the presenter start the image animation, show the version text and
 * open the next screen. Back is blocked while the splash is up.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.util.Prefs;
import com.solbevan.app.presenter.SplashPresenter;
import com.solbevan.app.view.SplashView;

/**
 * APP引导类
 */
public class SplashActivity extends AppCompatActivity implements SplashView {
    @Bind(R.id.splash_image)
    ImageView mSplashImage;
    @Bind(R.id.app_version)
    TextView app_version;
    private SplashPresenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come before the presenter starts, because its callbacks use mSplashImage
        // and app_version.
        ButterKnife.bind(this);
        initPresenter();
    }

    /**
     * 初始化Presenter层
     */
    private void initPresenter() {
        presenter = new SplashPresenter(this, this);
        presenter.start();
    }

    @Override
    public void showAnimation(Animation animation) {
        mSplashImage.startAnimation(animation);
    }

    @Override
    public void showVersion(String version) {
        app_version.setText(version);
    }

    @Override
    public void openNextScreen() {
        // Prefs is initialised before it is read. When "first_start_app" is false or missing the
        // welcome screen opens; otherwise MainActivity opens.
        Prefs.init(this);
        //首次启动进入欢迎页
        if (!Prefs.getBoolean("first_start_app", false)) {
            ActivityNavigator.start(this, WelcomeActivity.class);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        // Finishing removes the splash, so Back from the next screen does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.release(mSplashImage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the splash shows, so the user cannot leave before the next screen
        // opens.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
