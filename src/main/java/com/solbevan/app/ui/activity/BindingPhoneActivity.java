/*
 * Binds a phone number to the account passed in the "accout" extra, with BindingMobilePresenter
 * making the code request and the binding call. The presenter reads input through getPhoneNumber
 * and getVerifyCode and reports back through the getVerifyCode and bindingMobile success and
 * failure callbacks. The phone field reformats itself as groups of 3, 4 and 4 digits, so 11 digits
 * fill 13 characters; the button rules test for length 13 while getPhoneNumber strips the spaces
 * again. After a successful bind the account's mobile is saved, stored in LoginUtils and a
 * LoginSuccessEvent is posted before the screen closes.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.event.LoginSuccessEvent;
import com.solbevan.app.model.Account;
import com.solbevan.app.model.VerifyCode;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.BindingMobilePresenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.view.impl.BindingMobileView;
import com.solbevan.app.widgets.EditTextWithDel;

import org.greenrobot.eventbus.EventBus;

public class BindingPhoneActivity extends BaseSwipeBackActivity implements BindingMobileView {

    /**
     * False while the resend countdown runs; afterTextChanged checks it so editing the number
     * cannot re-enable the code button early.
     */
    private boolean canResendCode = true;
    private boolean bindingFail = true;
    private Account account;
    private BindingMobilePresenter presenter;
    private CountDownTimer countDownTimer;

    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    @Override
    protected void initViewsAndEvents() {
        showSoftInput(etPhone.getView());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The loop keeps spaces only at positions 3 and 8 and inserts one whenever the
                // built text reaches 4 or 9 characters; typing 13812345678 builds "138 1234 5678".
                if (s == null || s.length() == 0) {
                    return;
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                    // setText fires this watcher again, so text is replaced only when the rebuilt
                    // form differs; this stops the second pass from looping.
                    if (!sb.toString().equals(s.toString())) {
                        // The cursor goes just after the edit, skipping a space the formatter
                        // added while typing and moving back one on a one-character delete; typing
                        // the fourth digit at start 3 gives "138 1" and a cursor at 5.
                        int index = start + 1;
                        if (sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                etPhone.setText(sb.subSequence(0, sb.length() - 1).toString());
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        etPhone.setText(sb.toString());
                        etPhone.setSelection(index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 13 characters means 11 digits plus the two inserted spaces; any other length
                // disables both buttons.
                if (etPhone.getText().length() == 13) {
                    if (canResendCode) {
                        btnGetCode.setEnabled(true);
                    }
                    if (etVerifyCode.getText().length() > 0) {
                        btnConfirm.setEnabled(true);
                    }
                } else {
                    btnGetCode.setEnabled(false);
                    btnConfirm.setEnabled(false);
                }
            }
        });

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // From this field the confirm button needs a 13-character number and a code of
                // exactly 4 characters.
                if (etPhone.getText().length() == 13 && etVerifyCode.getText().length() == 4) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });

    }

    @OnClick(R.id.btn_get_code)
    void getCode() {
        presenter.getBindingVerifyCode();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Only emptiness is checked here; length rules are applied by enabling and disabling the
        // button.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            toast("手机号码不能为空", false);
        } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            toast("验证码不能为空", false);
        } else {
            presenter.doBindingMobile();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read under the key "accout" as spelled; if it is absent, bindingMobileSuccess shows a
        // failure toast instead of saving.
        account = extras.getParcelable("accout");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public Presenter createPresenter() {
        // The reference is kept so the click handlers can call the presenter directly.
        presenter = new BindingMobilePresenter(this);
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public String getPhoneNumber() {
        // Removes the spaces the formatter inserted, so "138 1234 5678" becomes 13812345678.
        String removeSpaceNum = etPhone.getText().toString().trim().replaceAll("\\s", "");
        return removeSpaceNum;
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString().trim().replaceAll("\\s", "");
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCode verifyCode) {
        showSoftInput(etVerifyCode);
        btnGetCode.setEnabled(false);
        // Counts down 60 seconds with a label update every second; onFinish restores the label and
        // enables the button whatever the phone field currently holds.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                canResendCode = false;
                btnGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                canResendCode = true;
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void getVerifyCodeFail(String msg) {
        toast(msg, false);
    }

    @Override
    public void bindingMobileSuccess() {
        if (account != null) {
            account.setMobile(getPhoneNumber());
            // The account is published and the screen closed only when save returns true; if
            // saving fails the screen stays open with no message.
            if (account.save()) {
                LoginUtils.getInstance().setAccount(account);
                EventBus.getDefault().post(new LoginSuccessEvent());
                hideSoftInput();
                finish();
            }
        } else {
            toast("登录失败，请重新登录", false);
            finish();
        }
    }

    @Override
    public void bindingMobileFail(String msg) {
        toast(msg, false);
    }

}
