/*
 * Puts error, network-error and empty pages in place of a content view through an IVaryViewHelper,
 * and restore brings the content back. Each show call inflates a fresh page, fills in its message
 * and wires the listener. It then hands the page to showLayout, so every call reuses the helper's
 * recorded parent slot.
 */
package com.solbevan.app.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbevan.app.R;

/**
 * 在加载目标 View 的位置显示空数据、错误、网络错误页，点击页面（或重试按钮）回调传入的监听；restore 恢复原 View。
 */
public class VaryViewHelperController {

    private IVaryViewHelper helper;

    public VaryViewHelperController(View view) {
        // Shortcut constructor that wraps the view in a VaryViewHelper.
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        showError(helper.getContext().getString(R.string.network_error_msg), onClickListener);
    }

    public void showError(String errorMsg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.view_error);
        TextView textView = (TextView) layout.findViewById(R.id.textViewMessage);
        // A null or empty message keeps the text defined in the layout.
        if (!TextUtils.isEmpty(errorMsg)) {
            textView.setText(errorMsg);
        }
        Button button = (Button) layout.findViewById(R.id.buttonError);
        // With a listener, both the whole page and the retry button call it. With null, the button
        // is hidden and this code sets no click handling.
        if (null != onClickListener) {
            layout.setOnClickListener(onClickListener);
            button.setOnClickListener(onClickListener);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        helper.showLayout(layout);
    }

    public void showEmpty(String emptyMsg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.view_empty);
        TextView textView = (TextView) layout.findViewById(R.id.textViewMessage);
        if (!TextUtils.isEmpty(emptyMsg)) {
            textView.setText(emptyMsg);
        }
        // The empty page's button is always hidden, so only the page itself can take the listener.
        layout.findViewById(R.id.buttonEmpty).setVisibility(View.GONE);
        if (null != onClickListener) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void restore() {
        helper.restoreView();
    }
}
