/*
 * Collects a feedback message and an optional phone number, and sends both by an HTTP GET when the
 * title bar's right action fires. initViewsAndEvents opens the keyboard on the message field. It
 * also registers this activity as the text watcher that updates a remaining-characters counter,
 * and prefills the phone from the logged-in account. rightAction checks the trimmed message and
 * passes it to doFeedback through the content field. The server's reply is shown as a toast, and
 * the screen closes only on success.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.model.Account;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 功能：反馈
 */

public class FeedbackActivity extends BaseSwipeBackActivity implements TitleBar.TitleBarsRightListener,TextWatcher {

    @BindView(R.id.et_feedback_content)
    EditText etContent;

    @BindView(R.id.et_feedback_phone)
    EditText etPhone;

    @BindView(R.id.titile)
    TitleBar titleBars;

    @BindView(R.id.tv_feedback_size)
    TextView feedbackSize;

    @Override
    public Presenter createPresenter() {
        // No presenter is used, so the request is sent straight from this activity.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        showSoftInput(etContent);
        etContent.addTextChangedListener(this);
        titleBars.setTitleBarsRightListener(this);
        Account account = LoginUtils.getInstance().getAccount();
        // The phone field is prefilled only when an account is logged in and its mobile is
        // non-empty; otherwise it keeps its layout default.
        if(account!= null && !StringUtils.isEmpty(account.getMobile())) {
            etPhone.setText(account.getMobile());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void rightAction() {
        // Stored in a field because doFeedback reads it from there instead of taking a parameter.
        content = etContent.getText().toString().trim();
        // The trimmed length must be at least 5: "abcd" is rejected with a toast and "abcde" is
        // sent.
        if(content.length() < 5){
            toast("字数少于5个字", false);
        }else{
            doFeedback();
        }
    }
    private String content;
    private void doFeedback() {
        showProgress();
        // Hides the keyboard while the progress indicator covers the request.
        hideSoftInput();
        OkHttpUtils.get().url(ApiManager.feedbackUrl)
                .addParams("content",content)
                .addParams("mobile",etPhone.getText().toString().trim())
                .build().execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>(){}.getType()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Progress is dismissed on both paths, so the screen never stays blocked after a
                // reply or a failure.
                dismissProgress();
                toast("网络错误，请重试", false);
            }

            @Override
            public void onResponse(Result<Void> response, int id) {
                dismissProgress();
                // The server's message is shown in either case, and the success flag is passed on
                // to toast.
                toast(response.getMsg(), response.isSuccess());
                if(response.isSuccess()) {
                    // The activity closes only on success, so a rejected submission keeps the
                    // typed text for another try.
                    finish();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the raw, untrimmed text against 150, so typing 20 characters shows 130.
        feedbackSize.setText((150-s.length())+"");
    }
}
