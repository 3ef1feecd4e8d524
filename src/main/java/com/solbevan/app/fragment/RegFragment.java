/*
 * Completes a phone login with a verify code. When the view is created, the phone number is read
 * from LogFragment's static field, and a 60-second resend countdown starts at once. The get-code
 * button asks LoginPresenter for a new code and restarts the countdown. The login button sends a
 * LoginBean holding the number and the trimmed code. The login button is enabled only while the
 * code field holds text, through this fragment's own TextWatcher. Every handler uses
 * loginPresenter, which is assigned only in createPresenter.
 */
package com.solbevan.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.R;
import com.solbevan.app.module.bean.LoginBean;
import com.solbevan.app.module.bean.VerifyCode;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.presenter.LoginPresenter;
import com.solbevan.app.view.LoginView;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * <p>
 * 注册页
 * </p>
 */

public class RegFragment extends BaseFragment implements LoginView, TextWatcher {
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_code)
    Button getCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_tip_content)
    TextView tipContent;
    LoginPresenter loginPresenter;
    private String verifyCode;
    private String phoneNumber;
    /**
     * Runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds left by integer
     * division, so 59400 ms gives 59 and the label "59秒后重发". It keeps the button disabled on every
     * tick.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setEnabled(false);
            getCode.setTextColor(Color.parseColor("#FFFFFF"));
            getCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the button is clickable again and asks for a new code.
            getCode.setEnabled(true);
            getCode.setText("重新获取");
        }
    };

    /**
     * Created anew on every call.
     */
    public static RegFragment newInstance() {
        return new RegFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg, container, false);
        ButterKnife.bind(this, view);

        // Takes whatever the static field on LogFragment holds at this moment, and that number is
        // used for both code requests and login.
        phoneNumber = LogFragment.phoneNumber;

        //设置温馨提示中协议部分的颜色
        String wenxintishi = "温馨提示：未注册示例商城账号的手机号码，在本次验证码登陆后将自动注册示例商城手机账号，且表示你已同意《示例商城用户协议》";
        // The span runs from the first character of the agreement title to start plus its length,
        // so the brackets are coloured too.
        int start = wenxintishi.indexOf("《示例商城用户协议》");
        int end = "《示例商城用户协议》".length() + start;
        SpannableStringBuilder ssb = new SpannableStringBuilder(wenxintishi);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#64ab2f")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipContent.setText(ssb);

        // Registering this fragment makes afterTextChanged switch the login button on each edit.
        etVerifyCode.addTextChangedListener(this);
        getActivity().setTitle("填写验证码");
        // Starting here keeps get-code disabled for the first 60 s after the screen opens.
        countDownTimer.start();
        return view;
    }

    @Override
    public Presenter createPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    public String getUserName() {
        return null;
    }

    public String getCode() {
        return etVerifyCode.getText().toString().trim();
    }

    @OnClick(R.id.btn_get_code)
    void getVerifyCode() {
        loginPresenter.requestVerifyCode(phoneNumber);
        // Disabled at once so a second tap cannot send another request before the first tick
        // arrives.
        getCode.setEnabled(false);
        countDownTimer.start();
    }

    @OnClick(R.id.btn_login)
    void btnLogin() {
        // The bean is always built, but it is sent only when the trimmed code is non-empty; input
        // of only spaces trims to "" and sends nothing.
        verifyCode = etVerifyCode.getText().toString().trim();
        LoginBean bean = new LoginBean();
        bean.setMobile(phoneNumber);
        bean.setVerifyCode(verifyCode);
        bean.setThirdLogin(false);
        if (!TextUtils.isEmpty(verifyCode))
            loginPresenter.login(bean);

    }

    @OnClick(R.id.tv_tip_content)
    void agreement(){
        UrlRouter.with(getContext()).open("http://m.shop.example/activity/explanation.html");
    }

    @Override
    public void setVerifyData(VerifyCode data) {
        // String concatenation turns whatever getVerifyCode returns into text. Filling the field
        // fires afterTextChanged, which enables login.
        etVerifyCode.setText(""+data.getVerifyCode());
    }

    @Override
    public void setUserName(String user) {
    }

    @Override
    public boolean isAutoLogin() {
        return true;
    }

    @Override
    public void navigateToHome() {
        ActivityNavigator.toHome(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer keeps running while paused and is cancelled with the views it updates.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Tests the untrimmed length, so spaces alone enable the button even though btnLogin then
        // sends nothing.
        if (s.length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }
}
