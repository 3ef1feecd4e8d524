/*
 * Shows a stored picture-loading flag, the app's cache size and the version name, and links to the
 * system location settings and an about page. loadSettings copies the stored flag into both
 * wifiPicEnabled and the switch, so the two start equal, and the picture row then toggles both and
 * writes the preference. After the user confirms, cache clearing runs on a worker thread. It then
 * posts a toast to the UI thread and a message to cacheHandler, which overwrites the size label.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solbevan.common.ActivityNavigator;
import com.solbevan.common.AppVersion;
import com.solbevan.app.util.CacheUtil;
import com.solbevan.app.util.PreferenceUtil;
import com.solbevan.app.widget.ConfirmDialog;
import com.zjingchuan.mvp.presenter.Presenter;

public class SettingActivity extends TitleActivity {

    @Bind(R.id.ll_location_set)
    LinearLayout locationSet;

    @Bind(R.id.ll_load_pic_set)
    LinearLayout loadPicSet;

    @Bind(R.id.ll_clean_cache)
    LinearLayout cleanCache;

    @Bind(R.id.tv_cache)
    TextView tvCache;

    @Bind(R.id.ll_about)
    LinearLayout about;

    @Bind(R.id.iv_app_version)
    TextView appVersion;

    @Bind(R.id.switch_wifi_pic)
    Switch switchWifiPic;

    /**
     * Mirrors the stored preference. For example, if it is false, a tap writes true and then sets
     * the field to true, so successive taps alternate.
     */
    private boolean wifiPicEnabled;
    /**
     * This handler is created while the activity is constructed on the UI thread, so handleMessage
     * runs there and may set tvCache; the worker thread in cleanCache messages it instead of
     * touching the label itself.
     */
    Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tvCache.setText(" ");

        }
    };

    private void loadSettings() {
        // The value defaults to false when the key has never been written.
        wifiPicEnabled = (boolean) PreferenceUtil.get(getContext(), "wifi_load_pic_set", false);
        switchWifiPic.setChecked(wifiPicEnabled);
        // A failure while reading the cache size is only printed, which leaves the label as laid
        // out; the version name is still shown after it.
        try {
            String cache = CacheUtil.getTotalCacheSize(getApplicationContext());
            tvCache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        appVersion.setText(AppVersion.getVersionName(getContext()));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("设置");
        loadSettings();
    }

    @OnClick(R.id.ll_about)
    void about() {
        ActivityNavigator.open(getContext(),AboutUsActivity.class);
    }

    @OnClick(R.id.ll_clean_cache)
    void cleanCache() {
        new ConfirmDialog(getContext(),
                "确定清除本地缓存?",
                "",
                "取消",
                "确定",
                "WARNING", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                        // Clearing runs on a new thread, and the exception from clearAllCache is
                        // only printed, so the success toast and the label update follow either
                        // way; both go back to the UI thread because views cannot be touched from
                        // here.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CacheUtil.clearAllCache(getContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast("清除成功", true);
                                    }
                                });
                                cacheHandler.sendEmptyMessage(0);
                            }
                        }).start();
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_load_pic_set)
    void loadPicSet() {
        // The switch is set to the new value before the preference and the field are updated, so
        // all three end up equal.
        switchWifiPic.setChecked(!wifiPicEnabled);
        PreferenceUtil.put(getContext(), "wifi_load_pic_set", !wifiPicEnabled);
        wifiPicEnabled = !wifiPicEnabled;
    }

    @OnClick(R.id.ll_location_set)
    void locationSet() {

        // Opens the system location settings screen; nothing is read back when the user returns.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
