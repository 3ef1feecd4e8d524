/*
 * Base for screens with a common title bar and swipe-back support. setContentView inflates a
 * shared title layout, attaches the swipe-back helper and puts the subclass layout inside its
 * container, so views from both can be found by id. The bound title-bar views then back the title,
 * icon and right-button setters. The back icon sets an optional result before closing, while
 * system Back only closes.
 */
package com.solbevan.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.zjingchuan.mvp.app.BaseActivity;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class TitleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * btnRight calls this without checking it, so it must be set before the right button can be
     * clicked.
     */
    public RightButtonListener rightButtonListener;
    private ViewGroup container;
    /**
     * Only the title-bar back icon returns this intent, with RESULT_OK.
     */
    private Intent resultIntent;

    private SwipeBackActivityHelper swipeBackLayout;

    public void setRightButtonListener(RightButtonListener listener) {
        this.rightButtonListener = listener;
    }

    protected void setRightButtonText(String text) {
        tvButtonRight.setText(text);
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Subclasses can override this hook; it runs before the result is set and the screen
        // closes.
        onBeforeBack();
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        }
        ActivityNavigator.close(getContext());
    }

    @OnClick(R.id.tv_button_right)
    void btnRight() {
        rightButtonListener.onRightButtonClick();
    }

    public void onBeforeBack() {

    }

    public void setResultIntent(Intent intent) {
        this.resultIntent = intent;
    }

    protected void setRightButtonVisible(boolean visible) {
        tvButtonRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.close(getContext());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper is created in setContentView, so setContentView must run before onPostCreate.
        swipeBackLayout.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // If the activity's views lack the id, the lookup falls back to the swipe-back helper.
        // Before setContentView the helper is null, so the plain result is returned.
        if (v == null && swipeBackLayout != null)
            return swipeBackLayout.findViewById(id);
        return v;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given layout is not set as the content. Instead it is inflated into the container of
        // the shared title layout; for example, activity_shake becomes the container's child.
        super.setContentView(R.layout.activity_custom_title);
        swipeBackLayout = new SwipeBackActivityHelper(this);
        swipeBackLayout.onActivityCreate();
        container = (ViewGroup) findViewById(R.id.container);
        View.inflate(this, layoutResID, container);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleIcon(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables needs explicit bounds, so they are taken from the drawable's
        // minimum width and intrinsic height. The icon sits right of the title text with 20 pixels
        // of padding.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
        tvTitle.setCompoundDrawablePadding(20);
        tvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    public interface RightButtonListener {
        void onRightButtonClick();
    }


}
