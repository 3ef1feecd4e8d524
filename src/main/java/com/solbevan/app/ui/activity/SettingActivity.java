package com.solbevan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.AboutUsActivity;
import com.solbevan.app.R;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.DataCleanManager;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseSwipeBackActivity {

  @BindView(R.id.tv_version) TextView tvVersion;
  @BindView(R.id.tv_cache) TextView tvCache;

  @Override
  public Presenter createPresenter() {
    // The screen needs no presenter, so none is created.
    return null;
  }

  @Override protected void initViewsAndEvents() {
    // The version name gets a "v" prefix; for example a version name of "2.1" shows as "v2.1".
    tvVersion.setText("v" + StringUtils.getVersionName(mContext));
    // 获取总缓存大小
    try {
      // Reading the cache size can throw. In that case the label falls back to "0" instead of
      // leaving the layout's default text.
      String cache = DataCleanManager.getTotalCacheSize(mContext);
      tvCache.setText(cache);
    } catch (Exception e) {
      //不正常走此方法
      tvCache.setText("0");
      e.printStackTrace();
    }

  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_setting;
  }

  @Override protected void getBundleExtras(Bundle extras) {
  }

  @Override protected boolean isBindEventBusHere() {
    return false;
  }

  @OnClick(R.id.layout_location) void openLocation() {
    MobclickAgent.onEvent(mContext, "setting_open_location");
    // 转到手机设置界面，用户设置GPS
    Intent intent = new Intent(
        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    startActivity(intent);
  }

  @OnClick(R.id.layout_about) void gotoAbout() {
    MobclickAgent.onEvent(mContext, "setting_about_us");
    readyGo(AboutUsActivity.class);
  }

  @OnClick(R.id.layout_clean_cache) void cleanCache() {
    MobclickAgent.onEvent(mContext, "setting_clean_cache");
    final DialogAlert dialogAlert = DialogAlert.newInstance();
    dialogAlert.setTitle("提示")
        .setContent("清除本地缓存?")
        .setContentGravity(Gravity.CENTER)
        .setCancelMsg("取消")
        .setConfirmMsg("确定");
    dialogAlert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
      @Override public void confirm() {
        // File deletion runs off the main thread so the UI stays responsive. A failure is only
        // printed, and the success toast and label reset still follow.
        new Thread(new Runnable() {
          @Override public void run() {
            try {
              DataCleanManager.clearAllCache(mContext);
            } catch (Exception e) {
              //不正常走此方法
              e.printStackTrace();
            }
            // The toast is posted to the UI thread because this code runs on the worker thread.
            runOnUiThread(new Runnable() {
              @Override public void run() {
                toast("清除成功", true);
              }
            });
            // The label cannot be changed from the worker thread, so the reset goes through the
            // handler. Its handleMessage ignores the message's what value.
            handler.sendEmptyMessage(0);
          }
        }).start();
      }
    });
    dialogAlert.show(mContext);
  }

  @OnClick(R.id.layout_opensoure) void openSource() {
    MobclickAgent.onEvent(mContext, "setting_open_source");
    Bundle b = new Bundle();
    // The page is a bundled asset, passed under the "argweburl" key together with a title for
    // WebInfoActivity.
    b.putString("argweburl", "file:///android_asset/copyrightinformation.html");
    b.putString("title", "版权信息");
    readyGo(WebInfoActivity.class, b);
  }

  /**
   * A Handler built without a Looper argument binds to the looper of the thread that constructs
   * the activity. So handleMessage runs on the main thread and may touch tvCache.
   */
  Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      tvCache.setText("0");
    }
  };
}
