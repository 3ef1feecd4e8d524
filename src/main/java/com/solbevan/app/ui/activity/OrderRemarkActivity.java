/*
 * Lets the user edit an order remark received in the remark extra. On completion it posts the
 * trimmed text as a RemarkEvent on EventBus and closes.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.base.BaseAppCompatActivity;
import com.solbevan.app.event.RemarkEvent;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.ButtonUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderRemarkActivity extends BaseSwipeBackActivity {
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Set from the extras. initViewsAndEvents reads its length, so it must be non-null by then.
     */
    String remark;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected void initViewsAndEvents() {
        etRemark.setText(remark);
        // Puts the cursor after the last character; for "abc" the selection index is 3.
        etRemark.setSelection(remark.length());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_remark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            remark = extras.getString("remark");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Posting needs no registration, so this screen stays off EventBus even though complete
        // posts to it.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick(R.id.btn_complete)
    void complete() {
        // A tap that ButtonUtils.isFastDoubleClick reports as too soon after the last is ignored,
        // so one RemarkEvent is posted before finish.
        if (!ButtonUtils.isFastDoubleClick()) {
            EventBus.getDefault().post(new RemarkEvent(etRemark.getText().toString().trim()));
            finish();
        }
    }
}
