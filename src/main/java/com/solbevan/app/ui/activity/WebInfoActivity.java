/*
 * Shows a web page in a WebView under a title bar. The URL and title come from the launching
 * intent's extras under "argweburl" and "title". initViewsAndEvents relies on getBundleExtras
 * having filled those two fields. A loading dialog opened just before loadUrl is dismissed by the
 * chrome client once progress reaches 100.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.widgets.TitleBar;
import com.socks.library.KLog;

public class WebInfoActivity extends BaseSwipeBackActivity {


    @BindView(R.id.webview)
    WebView webView;
    private String title;
    private String url;

    @BindView(R.id.titleBar)
    TitleBar titleBar;


    @Override
    public Presenter createPresenter() {
        // The screen has no presenter and talks to no data layer.
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        titleBar.setTitle(title);
        showLoading();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                KLog.i(newProgress);
                // Progress runs from 0 to 100; repeated calls at 100 are harmless because
                // dismissLoading checks isShowing first.
                if (newProgress >= 100) {
                    dismissLoading();
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain views with the ids webview and titleBar.
        return R.layout.activity_version_opensource;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, both url and title stay null.
        if (null != extras) {
            url = extras.getString("argweburl");
            title = extras.getString("title");
            KLog.i(url);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

}
