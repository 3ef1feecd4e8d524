/*
 * A registration form whose getters give RegistPresenter the user name, phone number, verify code
 * and password. The presenter sets the view's state back through setters: get-code and register
 * button enablement, the countdown label and a filled-in code. The get-code click goes to
 * PermissionHelper, and permission results are forwarded there too. getVerifyCodeWithAuto and
 * getVerifyCodeWithoutAuto request a code with the auto flag true or false. Registering first
 * checks that the two password fields match. setSuccessful ends the host activity with RESULT_OK.
 */
package com.solbevan.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.solbevan.util.DateUtil;
import com.solbevan.app.R;
import com.solbevan.app.presenter.RegistPresenter;
import com.solbevan.app.view.RegistView;
import com.solbevan.widget.TitleAppBar;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

/**
 * <p>
 * 注册页
 * </p>
 */

public class RegistFragment extends BaseFragment implements RegistView {
    private Unbinder unbinder;
    @BindView(R.id.title_bar)
    TitleAppBar titleBar;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_verifyCode)
    Button btnVerifyCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R.id.btn_login)
    Button btnLogin;

    RegistPresenter loginPresenter;

    public static RegistFragment newInstance() {
        return new RegistFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        titleBar.setBackBehavior(false);
        return view;
    }

    @Override
    public Presenter createPresenter() {
        loginPresenter = new RegistPresenter(this);
        return loginPresenter;
    }

    @OnClick(R.id.btn_verifyCode)
    void dogetVerifyCode() {
        PermissionHelper.getVerifyCodeWithCheck(this);
    }


    /**
     * Passes true as the auto flag to the presenter's code request; the no-auto variant below
     * passes false.
     */
    void getVerifyCodeWithAuto() {
        loginPresenter.requestVerifyCode(true);
    }

    public void getVerifyCodeWithoutAuto() {
        loginPresenter.requestVerifyCode(false);
    }

    @OnClick(R.id.btn_login)
    void doLogin() {
        // Compares the raw text without trimming, so "abc" and "abc " count as different; the
        // toast then shows and regist is not called.
        if (!etPassword.getText().toString().equals(etPasswordRepeat.getText().toString())) {
            toast("两次输入的密码不一致", false);
            return;
        }
        loginPresenter.regist();
    }


    @Override
    public String getUserName() {
        return etUserName.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString();
    }


    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void setGetVerifyCodeButtonEnable(boolean enable) {
        btnVerifyCode.setEnabled(enable);
    }

    @Override
    public void setVerifyCode(String verifyCode) {
        etVerifyCode.setText(verifyCode);
    }

    @Override
    public void setTick(int i) {
        btnVerifyCode.setText(DateUtil.formatCountdown(i));
    }

    public void setSuccessful() {
        // The result is set before finish, so the calling activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super so PermissionHelper can act on the grant results for this
        // fragment.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the bound view fields.
        unbinder.unbind();
    }

    public void setRegistButtonEnable(boolean enable) {
        btnLogin.setEnabled(enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
