/*
 * Collects feedback text and an optional phone number, then posts them to the server. onInit
 * prefills the phone, reads the user tag, and registers the activity as a text watcher and as the
 * title bar's right-button listener. Each edit updates a countdown out of 150. The right button
 * validates the input, shows progress and queues a Volley POST.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.util.NetworkUtil;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.HttpManager;
import com.google.gson.reflect.TypeToken;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * 意见反馈
 */
public class FeedbackActivity extends TitleActivity implements TextWatcher, TitleActivity.RightButtonListener {
    @Bind(R.id.et_feedback_content)
    EditText etFeedBack_content;
    @Bind(R.id.tv_feedback_size)
    TextView tvFeedBackSize;
    @Bind(R.id.et_feedback_phone)
    EditText etFeedBackPhone;

    private String userTag;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setTitle("我要反馈");
        Account account = UserSession.getInstance().getAccount();
        // The phone is prefilled only when an account exists and the session also reports logged
        // in.
        if (null != account && UserSession.getInstance().isLogin()) {
            etFeedBackPhone.setText(account.getPhoneNumber());
        }
        userTag = CartManager.getUserTag();
        setRightButtonVisible(true);
        etFeedBack_content.addTextChangedListener(this);
        setRightButtonListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining count is 150 minus the current length, so 12 characters shows "138" and 160
        // characters shows "-10".
        int size = 150 - s.length();
        tvFeedBackSize.setText(size + "");

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    public void onRightButtonClick() {

        String content = etFeedBack_content.getText().toString().trim();
        String mobile = etFeedBackPhone.getText().toString().trim();
        // Length is measured after trimming, so "  abcd " counts as 4 and is rejected.
        if (content.length() < 5) {
            toast("字数少于5个字", false);
            return;
        }
        // An empty phone passes; only a non-empty number that fails isValidPhone blocks
        // submission.
        if (!NetworkUtil.isValidPhone(mobile) && !TextUtils.isEmpty(mobile)) {
            toast("请输入正确的手机号", false);
            return;
        }
        showProgress("正在提交反馈...");

        String url = App.buildUrl("/feedback/feedback!addFeedback.action");
        ApiRequest request = new ApiRequest<>(Request.Method.POST, url, new Response.Listener() {

            // Dismisses the progress in both outcomes. On success it shows the server message and
            // navigates back; on failure it shows the message and keeps the form.
            public void handleResponse(ApiResponse<Void> voidApiResponse) {
                dismissProgress();
                if (voidApiResponse.isSuccess()) {
                    toast(voidApiResponse.getMsg(), true);
                    ActivityNavigator.navigateBack(getContext());
                } else {
                    toast(voidApiResponse.getMsg(), false);
                }
            }

            @Override
            public void onResponse(Object o) {
                handleResponse((ApiResponse) o);
            }
        }, new TypeToken<ApiResponse>() {
        }.getType());
        // The user tag travels inside the content after a '#' separator, for example "too slow#"
        // followed by the tag.
        request.addParam("content", content + "#" + userTag);
        request.addParam("mobile", mobile);
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
