/*
 * Drives a phone-number login screen in a presenter/view split. onCreateView binds the views and
 * watches the number field, and the get-code button is enabled only while the agreement box is
 * ticked and the field is non-empty. Pressing it checks the number, shows progress and asks
 * LoginPresenter for a verification code; setVerifyData then confirms with a dialog and swaps in
 * RegFragment. Third-party login runs an authorize callback and then a profile callback that fill
 * one LoginBean, which is passed to loginPresenter.login. phoneNumber and code are static, so they
 * outlive this instance.
 */
package com.solbevan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.LogActivity;
import com.solbevan.app.R;
import com.solbevan.app.util.CheckTools;
import com.solbevan.app.presenter.LoginPresenter;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.module.bean.LoginBean;
import com.solbevan.app.module.bean.VerifyCode;
import com.solbevan.app.util.NetworkUtil;
import com.solbevan.app.util.ThirdLoginDialog;
import com.solbevan.app.view.LoginView;
import com.solbevan.app.widget.ConfirmDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

import java.util.Map;

public class LogFragment extends BaseFragment implements TextWatcher,LoginView{

    /**
     * Assigned only in createPresenter; getPhoneCode and the profile callback call it, so they
     * rely on createPresenter having run first.
     */
    LoginPresenter loginPresenter;

    @BindView(R.id.et_phone)
    EditText etPhoneCode;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.layout_protocol)
    LinearLayout layoutProtocol;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * phoneNumber is written in getPhoneCode and shown in setVerifyData's dialogs; code is written
     * only when the number is already registered.
     */
    public  static  String phoneNumber;
    public static String code;

    /**
     * Taken from LogActivity.shareApi in onCreateView rather than created here.
     */
    private UMShareAPI umShareAPI;
    /**
     * A new bean is made on each onCreateView; the authorize and profile listeners fill it in two
     * stages.
     */
    private LoginBean loginBean;

    public static LogFragment newInstance() {
        LogFragment fragment = new LogFragment();

        return fragment;
    }

    public LogFragment()
    {

    }

    /**
     * 手机号输入监听
     * @param editable 输入的内容
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // Same rule as agreeChange. A ticked box with "1" typed enables the button, and clearing
        // the field disables it. Length counts spaces, so a field holding only spaces still
        // enables it.
        if(cbAgree.isChecked() && editable.length() > 0)
        {
            btnGetCode.setEnabled(true);
        }else{
            btnGetCode.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log,container,false);

        // Must come before addTextChangedListener, since etPhoneCode is null until binding assigns
        // it.
        ButterKnife.bind(this,view);

        etPhoneCode.addTextChangedListener(this);
        //分享api初始
        umShareAPI = LogActivity.shareApi;
        //用户信息初始
        loginBean = new LoginBean();
        return view;
    }

    /**
     *
     * @return 是否自动登录
     */
    @Override
    public boolean isAutoLogin() {
        return true;
    }

    /**
     * 进入主界面
     */
    @Override
    public void navigateToHome() {
        ActivityNavigator.toHome(getContext());
    }

    /**
     *
     * @return 当前手机号输入框的内容（去除空格）
     */
    public String  getCode()
    {
        // Trims the ends, then removes every inner space, so " 138 0013 " becomes "1380013"; other
        // whitespace such as tabs stays.
        return etPhoneCode.getText().toString().trim().replaceAll(" ","");
    }

    /**
     *
     * @return 输入的手机号作为用户名
     */
    public String getUserName()
    {
        // Same normalisation as getCode, so both return the same string for the same input.
        return etPhoneCode.getText().toString().trim().replaceAll(" ","");
    }

    /**
     * 设置主页用户名 对于该界面不需要
     */
    @Override
    public void setUserName(String userName) {

    }

    /**
     * 微信/qq/微博 登录回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Set before the per-platform branch, so every path through this callback marks the
            // bean as a third-party login.
            loginBean.setThirdLogin(true);
            // 只记录返回的字段名，不记录令牌等内容
            Logger.log(map.keySet().toString());
            // QQ and SINA take their id from this authorize map, while WEIXIN gets only its type
            // here and its openid is read later in userInfoListener.
            if (share_media == SHARE_MEDIA.QQ)
            {
                loginBean.setThirdType("tx");
                loginBean.setThirdTypeId(map.get("openid"));
            }else if(share_media == SHARE_MEDIA.SINA){
                loginBean.setThirdType("wb");
                loginBean.setThirdTypeId(map.get("id"));
            }else if(share_media ==SHARE_MEDIA.WEIXIN){
                loginBean.setThirdType("wx");
            }

            // The profile fetch, and therefore login, only happens if the platform reports the
            // account as authorized; otherwise the flow stops silently.
            if(umShareAPI.isAuthorize(getActivity(),share_media))
            {
                umShareAPI.getPlatformInfo(getActivity(),share_media,userInfoListener);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            toast("授权失败",false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            toast("授权取消",false);
        }
    };

    /**
     * 获取用户信息
     */
    private UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Sina prefers avatar_large and falls back to profile_image_url when that is null or
            // empty, since TextUtils.isEmpty covers both.
            if(share_media == SHARE_MEDIA.SINA){
                String profile_image_url = map.get("avatar_large");
                loginBean.setUserName(map.get("screen_name"));
                if(TextUtils.isEmpty(profile_image_url))
                {
                    loginBean.setImg(map.get("profile_image_url"));
                }else
                {
                    loginBean.setImg(profile_image_url);
                }

            }else if(share_media == SHARE_MEDIA.QQ){


                    loginBean.setUserName(map.get("screen_name"));
                    loginBean.setImg(map.get("profile_image_url"));



            }else if(share_media == SHARE_MEDIA.WEIXIN)
            {
                loginBean.setThirdTypeId(map.get("openid"));
                loginBean.setUserName(map.get("nickname"));
                loginBean.setImg(map.get("headimgurl"));
            }
            if(loginBean!=null)
            {
                // The bean carries whatever the branch set; a platform matching none of the three
                // branches keeps only the fields set during authorization.
                loginPresenter.login(loginBean);
            }


        }

        // Errors and cancels at the profile stage show no toast and never reach login.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * 获取手机验证码
     */
    @OnClick(R.id.btn_getCode)
    void getPhoneCode()
    {
        // Stored trimmed but with inner spaces kept, unlike getCode; CheckTools.isMobile alone
        // decides whether a request is sent.
        phoneNumber = etPhoneCode.getText().toString().trim();
        if(CheckTools.isMobile(phoneNumber))
        {
            showProgress("正在发送验证码...");
            // The progress shown above is dismissed in setVerifyData when the presenter answers.
            loginPresenter.requestVerifyCode(phoneNumber);
        }else{
            toast("请输入有效的手机号",false);
        }

    }

    /**
     * 协议界面
     */
    @OnClick(R.id.tv_agreement)
    void agreement()
    {
        UrlRouter.with(getContext()).open("http://m.app.example/activity/explanation.html");

    }

    /**
     * 是否同意协议的选择事件
     */
    @OnCheckedChanged(R.id.cb_agree)
    void agreeChange()
    {
        // Re-checked here because ticking the box does not fire the text watcher.
        if(cbAgree.isChecked() && etPhoneCode.getText().length() > 0)
        {
            btnGetCode.setEnabled(true);
        }else{
            btnGetCode.setEnabled(false);
        }
    }

    /**
     * 第三方登录事件
     */
    @OnClick(R.id.tv_third_login)
    void thirdLogin()
    {
        // All three choices report to umAuthListener: QQ and Weixin start with doOauthVerify,
        // while Sina calls getPlatformInfo directly, so its profile map arrives in the authorize
        // callback.
        new ThirdLoginDialog(getContext(), new ThirdLoginDialog.ThirdLoginListener() {
            @Override
            public void onQqLogin() {
                umShareAPI.doOauthVerify(getActivity(),SHARE_MEDIA.QQ,umAuthListener);

            }

            @Override
            public void onWeixinLogin() {
                umShareAPI.doOauthVerify(getActivity(),SHARE_MEDIA.WEIXIN,umAuthListener);

            }

            @Override
            public void onSinaLogin() {
                umShareAPI.getPlatformInfo(getActivity(),SHARE_MEDIA.SINA,umAuthListener);
            }
        }).show();
    }


    /**
     * 创建登录 Presenter
     * @return
     */
    @Override
    public Presenter createPresenter() {
        // Keeps its own reference to the presenter it returns, for the verify-code and login
        // calls.
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    /**
     * 获取手机验证码后 接口响应
     * @param verifyCode
     */
    @Override
    public void setVerifyData(VerifyCode verifyCode) {
        dismissProgress();
        // A value of 1 stores the returned code and offers direct login; 0 only confirms the
        // number; any other value shows no dialog, though progress has already been dismissed.
        // Both confirm buttons replace frame_login with a new RegFragment.
        if(1 == verifyCode.getIsRegist())
        {
            code = verifyCode.getVerifyCode();
           new ConfirmDialog(getContext(), "手机号已经注册", "此手机号码"+phoneNumber+"已被注册，你可直接验证手机号进行登录", "取消", "直接登录", new ConfirmDialog.ConfirmListener() {
               @Override
               public void onConfirm() {
                   getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_login,RegFragment.newInstance()).commit();
               }
           }).show();
        }else if(verifyCode.getIsRegist() == 0)
        {
                        new ConfirmDialog(getContext(), "确认手机号", "我们将发送短信验证码到此号码:\n"+phoneNumber, "取消", "好", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_login,RegFragment.newInstance()).commit();
                }
            }).show();
        }
    }


}
