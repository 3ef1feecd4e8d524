/*
 * A complaint form for an order. The presenter fills the list of reasons through setCancelData.
 * The user taps one reason, which is kept as a single choice, then types details and a contact.
 * Confirm asks the presenter to submit, and it reads the form through the getters here. On
 * success, the screen opens HasComplainActivity with the same order id.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.model.SingleChoice;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.NotComplainPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.ui.adapter.SingleChoiceAdapter;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.view.impl.NotComplainView;
import com.solbevan.app.widgets.TitleBar;
import com.solbevan.app.widgets.decoration.RecyDecoration;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotComplainActivity extends BaseSwipeBackActivity implements NotComplainView,
        MultiItemTypeAdapter.OnItemClickListener, TitleBar.TitleBarsRightListener {


    @BindView(R.id.titile)
    TitleBar titleBars;
    @BindView(R.id.layout_frame)
    RelativeLayout layoutFrame;
    @BindView(R.id.recy_complain_reason)
    RecyclerView recyComplainReason;
    @BindView(R.id.et_order_complain_reason)
    EditText etOrderComplainReason;
    @BindView(R.id.tv_num_of_count)
    TextView tvCount;
    @BindView(R.id.et_contact)
    EditText etContact;

    /**
     * Read from the "order_id" extra; stays 0 when no extras arrive.
     */
    private int orderId;
    private NotComplainPresenterImpl presenter;
    private List<SingleChoice> singleChoiceList = new ArrayList<>();
    private SingleChoiceAdapter singleChoiceAdapter;
    /**
     * Text of the reason last tapped; set in onItemClick.
     */
    private String choiceContent;

    @Override
    public Presenter createPresenter() {
        presenter = new NotComplainPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void initViewsAndEvents() {
        recyComplainReason.setLayoutManager(new LinearLayoutManager(mContext));
        recyComplainReason.addItemDecoration(new RecyDecoration(R.drawable.divider_recycler_commodity));
        titleBars.setTitleBarsRightListener(this);
        // Gives the input field a bordered background.
        etOrderComplainReason.setBackgroundDrawable(ColorUtil.getDrawableWithLine(mContext, 2, 2, R.color.colorPrimary));
        // 显示剩余可输入字数
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is 100 minus the trimmed length, so "  abc " leaves 97. It
                // changes only after the text is edited.
                tvCount.setText(String.format("还可输入%s字", 100 - etOrderComplainReason.getText().toString().trim().length()));
            }
        };
        etOrderComplainReason.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_not_complain;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            orderId = extras.getInt("order_id");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        toast("网络错误，请重试", false);
    }

    @Override
    public String getChoiceReason() {
        return choiceContent;
    }

    @Override
    public String getContent() {
        // Joins the chosen reason and the typed details with a comma: "late" and "cold food" give
        // "late,cold food".
        return choiceContent + "," + etOrderComplainReason.getText().toString().trim();
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public String getMobile() {
        return etContact.getText().toString().trim();
    }

    @Override
    public void setCancelData(List<String> stringList) {
        // Each string becomes an unchecked choice, and a new adapter is set on every call.
        singleChoiceList.clear();
        for (String item : stringList) {
            singleChoiceList.add(new SingleChoice(false, item));
        }
        setRecyComplainAdapter();
    }

    private void setRecyComplainAdapter() {
        singleChoiceAdapter = new SingleChoiceAdapter(mContext, R.layout.item_single_choice, singleChoiceList);
        recyComplainReason.setAdapter(singleChoiceAdapter);
        singleChoiceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doComplainSuccess() {
        toast("投诉成功", true);
        // 跳转的投诉状态
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        // Passes the order id on, so the status screen can show this order's complaint.
        readyGoThenKill(HasComplainActivity.class, bundle);
    }

    @Override
    public void doComplainFail(String code) {
        toast(code, false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Stores the tapped reason, then checks that row and unchecks every other, so at most one
        // stays selected. A full notify redraws the marks.
        choiceContent = singleChoiceList.get(position).getItem();
        KLog.i(position + " - " + choiceContent);
        for (int i = 0; i < singleChoiceList.size(); i++) {
            if (i == position) {
                singleChoiceList.get(i).setCheck(true);
            } else {
                singleChoiceList.get(i).setCheck(false);
            }
        }
        singleChoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returns false so long presses aren't consumed.
        return false;
    }

    @Override
    public void rightAction() {

    }

    @OnClick(R.id.tv_confirm)
    void doConfirm() {
        // The presenter pulls the reason, content, order id and contact through this view's
        // getters.
        presenter.doOrderComplain();
    }

}
