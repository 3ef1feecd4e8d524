/*
 * Edits an order remark prefilled from the "remark" extra, with a counter showing 150 minus the
 * current length. On finish the trimmed text goes back as the activity result. When the FromCart
 * extra is true, the text is also posted as a ShopRemarkEvent carrying the position and ShopId
 * extras.
 */
package com.solbevan.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.event.ShopRemarkEvent;
import com.solbevan.app.widget.KeyboardUtils;
import com.solbevan.util.ActivityNavigator;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

public class RemarkActivity extends TitleActivity implements TextWatcher {

    @BindView(R.id.et_remark_content)
    EditText etRemark;

    @BindView(R.id.btn_finish)
    Button btnFinish;

    @BindView(R.id.tv_remarks_size)
    TextView tvRemarksSize;

    private int position;

    private String shopId;

    private boolean fromCart;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("订单备注");
        String remark = getIntent().getStringExtra("remark");
        // position and shopId are used only in the event for cart callers. position defaults to 0
        // when the extra is absent.
        position = getIntent().getIntExtra("position",0);
        shopId= getIntent().getStringExtra("ShopId");
        fromCart = getIntent().getBooleanExtra("FromCart",false);
        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
            etRemark.setSelection(remark.length());
            // The watcher is added only after this prefill, so this setText does not fire
            // afterTextChanged and the counter is set by hand. For example, a 20-character remark
            // shows 130. With no remark, the counter keeps the layout's text.
            tvRemarksSize.setText((150 - remark.length()) + "");
        }
        etRemark.addTextChangedListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed after every edit from the whole length. For example, 45 typed characters
        // leave 105.
        tvRemarksSize.setText((150 - s.length()) + "");
    }

    @OnClick(R.id.btn_finish)
    void editfinish() {
        if(fromCart){//如果设备是来源于购物车
            EventBus.getDefault().post(new ShopRemarkEvent(position,true,shopId,etRemark.getText().toString().trim()));
        }
        // The result intent is set in both cases, so a caller using startActivityForResult gets
        // the trimmed remark even when the event was also posted.
        Intent intent = new Intent();
        intent.putExtra("remark", etRemark.getText().toString().trim());
        setResult(RESULT_OK, intent);
        KeyboardUtils.hide(this);
        ActivityNavigator.close(getContext());
    }
}
