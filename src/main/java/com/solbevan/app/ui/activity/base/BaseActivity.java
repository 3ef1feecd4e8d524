/*
 * Adds a ProgressIcon loading indicator to BaseAppCompatActivity. showLoading creates it on first
 * use and shows it; dismissLoading hides it only if it was ever created.
 */
package com.solbevan.app.ui.activity.base;

import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.widgets.dialog.ProgressIcon;

public abstract class BaseActivity extends BaseAppCompatActivity {

    private ProgressIcon progressIcon;
    protected int EXTERNAL=4;


    protected void showLoading() {
        if (null == progressIcon) {
            progressIcon = new ProgressIcon(this);
        }
        progressIcon.show();
    }

    protected void dismissLoading() {
        if (null != progressIcon) {
            progressIcon.dismiss();
        }
    }

}
