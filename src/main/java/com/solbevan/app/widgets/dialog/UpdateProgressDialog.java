/*
 * Downloads a file from the URL passed to newInstance into external storage under a fixed apk
 * name, shows its progress in a round progress bar, and then passes the file to
 * APPUtil.installApk. newInstance stores the URL in the arguments and onCreate reads it back.
 * onCreateView builds a window the user cannot close and keeps the progress bar. onStart starts
 * the download once. Every callback does nothing once the fragment has no activity; an error shows
 * a toast and closes the dialog.
 */
package com.solbevan.app.widgets.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solbevan.app.R;
import com.solbevan.app.util.APPUtil;
import com.solbevan.app.widgets.ProgressBar.RoundProgressBarWidthNumber;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class UpdateProgressDialog extends DialogFragment {

  private String url;
  /**
   * onStart runs each time the dialog becomes visible again, and this flag stops a second download
   * from starting.
   */
  private boolean downloadStarted;
  /**
   * Assigned in onCreateView, and inProgress depends on it. That ordering holds because the
   * download only starts in onStart, which runs after the view exists.
   */
  public RoundProgressBarWidthNumber progressBar;
  public static UpdateProgressDialog newInstance(String url){
    Bundle bundle = new Bundle();
    // The key must match the one read back in onCreate, or url stays null.
    bundle.putString("argweburl", url);
    UpdateProgressDialog dialogFragment = new UpdateProgressDialog();
    dialogFragment.setArguments(bundle);
    return dialogFragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key, together with setCanceledOnTouchOutside(false), keeps the dialog
        // open until the download succeeds or fails.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        } else {
          return false;
        }
      }
    });
    Window window = getDialog().getWindow();
    // Passing the content view as parent without attaching gives the root proper layout params
    // without adding it twice.
    View root = inflater.inflate(R.layout.cycle_progress_dialog, (ViewGroup)window.findViewById(android.R.id.content), false);
    getDialog().setCanceledOnTouchOutside(false);
    // A transparent background leaves only the inflated layout visible.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    progressBar = (RoundProgressBarWidthNumber) root.findViewById(R.id.progress);
    return root;
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      url = args.getString("argweburl");
    }
  }

  @Override public void onStart() {
    super.onStart();
    if (!downloadStarted) {
      downloadStarted = true;
      download();
    }
  }

  private void download(){
    OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "diandiangou.apk") {
      @Override
      public void onError(Call call, Exception e, int id) {
        // The callback can arrive after the fragment is detached, and returning early avoids using
        // a null context.
        if (getActivity() == null) {
          return;
        }
        DialogUtils.toast(getContext(), "网络错误，下载失败", false);
        dismiss();
      }

      @Override
      public void onResponse(final File response, int id) {
        if (getActivity() == null) {
          return;
        }
        KLog.i(response.exists());
        // The dialog is dismissed before the installer is launched on the UI thread.
        dismiss();
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            APPUtil.installApk(getContext(), response);
          }
        });
      }

      @Override public void inProgress(final float progress, long total, int id) {
        if (getActivity() == null) {
          return;
        }
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            // progress is a fraction, so 0.42 shows as 42. The int cast truncates, so 0.999 shows
            // as 99.
            progressBar.setProgress((int) (progress * 100));
          }
        });

      }
    });
  }
}
