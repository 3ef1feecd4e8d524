/*
 * Form for resetting a password with a phone number and a verify code, driven by
 * FindPasswordPresenter. The presenter reads the entered values through getPhoneNumber,
 * getVerifyCode and getPassword, and updates the screen through setVerifyCode, setTick, the
 * button-enable setters and setSuccessful. The fragment itself only checks that both password
 * fields match before letting the presenter submit.
 */
package com.solbevan.app.fragment;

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

import com.solbevan.app.R;
import com.solbevan.app.presenter.FindPasswordPresenter;
import com.solbevan.app.view.FindPasswordView;
import com.solbevan.util.DateUtil;
import com.solbevan.app.widgets.TitleBar;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;

public class FindPasswordFragment extends BaseFragment implements FindPasswordView {
    private Unbinder unbinder;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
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
    FindPasswordPresenter findPasswordPresenter;

    public static FindPasswordFragment newInstance() {
        FindPasswordFragment fragment = new FindPasswordFragment();
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        findPasswordPresenter = new FindPasswordPresenter(this);
        return findPasswordPresenter;
    }

    @OnClick(R.id.btn_verifyCode)
    void dogetVerifyCode() {
        findPasswordPresenter.requestVerifyCode();
    }

    @OnClick(R.id.btn_login)
    void doLogin() {
        // Texts are compared exactly, so "abc" and "abc " count as a mismatch; a mismatch shows a
        // toast and nothing is submitted.
        if (!etPassword.getText().toString().equals(etPasswordRepeat.getText().toString())) {
            toast("两次输入的密码不一致", false);
            return;
        }
        findPasswordPresenter.submit();
    }

    @Override
    public String getPhoneNumber() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString();
    }

    @Override
    public void setVerifyCode(String string) {
        etVerifyCode.setText(string);
    }

    @Override
    public void setGetVerifyCodeButtonEnable(boolean enable) {
        btnVerifyCode.setEnabled(enable);
    }

    /**
     * Enables or disables the login button; unlike the other setters it is not marked as an
     * override.
     */
    public void setRegistButtonEnable(boolean enable) {
        btnLogin.setEnabled(enable);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_find_password, container, false);
        unbinder = ButterKnife.bind(this, v);
        titleBar.setBackBehavior(false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setSuccessful() {
        // On success the fragment leaves the screen through the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void setTick(int value) {
        // Each tick replaces the verify-code button label with value formatted by
        // DateUtil.formatCountdown.
        btnVerifyCode.setText(DateUtil.formatCountdown(value));
    }
}
