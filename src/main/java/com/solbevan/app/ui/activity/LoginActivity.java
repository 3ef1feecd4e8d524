/*
 * Signs the user in by phone or by a third-party account. By phone, the user types a number,
 * requests a code and logs in. Otherwise the user authorizes with WEIXIN, QQ or SINA through the
 * Umeng share API. Both paths end in the presenter's doLogin. The presenter answers through the
 * LoginView methods here: getVerifySuccess starts a resend countdown, and loginSuccess stores the
 * number and account or forwards to phone binding. The last successful number is kept as a single
 * LoginMobile row in LitePal and is filled in again on the next visit. A clickable strip animates
 * the bottom panel between a collapsed and an expanded height.
 */
package com.solbevan.app.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.CommonTextWatcher;
import com.solbevan.app.listener.LoginEditTextWatcher;
import com.solbevan.app.model.Account;
import com.solbevan.app.model.LoginMobile;
import com.solbevan.app.model.ThirdLoginInfo;
import com.solbevan.app.model.VerifyCode;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.LoginPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.CheckTools;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.LoginView;
import com.solbevan.app.widgets.EditTextWithDel;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 登陆
 */
public class LoginActivity extends BaseSwipeBackActivity implements LoginView {
    @BindView(R.id.cb_show_login)
    ImageView cbShowLogin;
    @BindView(R.id.layout_third_login)
    LinearLayout layoutThridLogin;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * True while the bottom panel is expanded; it starts false to match the collapsed height set
     * in initViewsAndEvents.
     */
    private boolean showLoginFlag;
    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.btn_get_code)
    Button btnRequestVerityCode;
    @BindView(R.id.et_verifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    //登陆相关
    private LoginPresenterImpl presenter;
    /**
     * Shared by both login paths: authListener fills it from the authorization result, and the
     * phone-login button passes the same object.
     */
    private ThirdLoginInfo mLoginInfo;
    /**
     * Expanded height of the bottom panel in pixels; loginHeight is the part hidden when the panel
     * is collapsed.
     */
    private int bottomHeight;
    private int loginHeight;
    private ValueAnimator va;
    private CountDownTimer countDownTimer;
    /**
     * Indexed by the three click handlers: 0 is WEIXIN, 1 is QQ, 2 is SINA.
     */
    private SHARE_MEDIA[] list = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //开始授权
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            KLog.i("map:" + data);
            // An empty map only logs and returns, leaving the loading indicator from doThirdLogin
            // shown.
            if (!data.isEmpty()) {
                //接受返回的数据data
                if (platform == SHARE_MEDIA.SINA) {
                    // SINA stores the avatar under a different key from the other two platforms.
                    mLoginInfo.setImg(data.get("avatar_large"));  //人头像
                } else {
                    mLoginInfo.setImg(data.get("profile_image_url"));  //人头像
                }
                mLoginInfo.setUserName(data.get("screen_name"));  //用户名
                // Maps each platform to the short type code and the id key sent with the login:
                // WEIXIN uses openid, while QQ and SINA use uid.
                switch (platform) {
                    case WEIXIN:
                        mLoginInfo.setThirdType("wx");
                        mLoginInfo.setThirdTypeId(data.get("openid"));
                        break;
                    case QQ:
                        mLoginInfo.setThirdType("tx");
                        mLoginInfo.setThirdTypeId(data.get("uid"));
                        break;
                    case SINA:
                        mLoginInfo.setThirdType("wb");
                        mLoginInfo.setThirdTypeId(data.get("uid"));
                        break;
                }
                KLog.i(mLoginInfo);
                // Passes true on this third-party path; the phone-login button calls the same
                // method with false.
                presenter.doLogin(true,mLoginInfo);
            } else {
                KLog.i("map.isEmpty");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel both hide the loading indicator that doThirdLogin showed before
            // authorizing.
            dismissLoading();
            toast("失败：" + throwable.getMessage(), true);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoading();
            toast("取消了授权登录", true);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Signs out through LoginUtils each time the screen is built, before any view is set up.
        LoginUtils.getInstance().signOut();

        // Expanded is 43 + 80 + 48 = 171 dp and hidden is 80 + 40 = 120 dp; at a density of 2 that
        // is about 342 and 240 px.
        bottomHeight = DisplayUtil.dip2px(mContext, 43f + 80f + 48f);
        loginHeight = DisplayUtil.dip2px(mContext, 80f + 40f);
        // The panel starts collapsed at 171 - 120 = 51 dp, which is also the lower bound of the
        // animation in showLogin.
        layoutBottom.getLayoutParams().height = bottomHeight - loginHeight;
        layoutBottom.requestLayout();

        etPhone.addTextChangedListener(new LoginEditTextWatcher(etPhone, etVerifyCode, btnLogin, btnRequestVerityCode));
        // Clearing the field deletes every saved LoginMobile row, so the cleared number is not
        // filled in again the next time the screen opens.
        etPhone.setOnClearContentListener(new EditTextWithDel.OnClearContentListener() {
            @Override
            public void clear() {
                //清空本地登陆的手机号记录
                DataSupport.deleteAll(LoginMobile.class);
            }
        });
        etVerifyCode.addTextChangedListener(new CommonTextWatcher() {
            @Override
            protected void commonAfterTextChanged(Editable s) {
                // Thirteen characters fits an 11-digit number shown in 3-4-4 groups with two
                // spaces, as built further below; the code must be exactly 4 characters.
                btnLogin.setEnabled(etPhone.getText().length() == 13
                        && etVerifyCode.getText().length() == 4);
            }
        });

        mLoginInfo = new ThirdLoginInfo();
        //获取上次登陆的手机号并且进行展示
        LoginMobile mobile = DataSupport.findFirst(LoginMobile.class);
        KLog.e(mobile == null);
        // findFirst returns the single row that loginSuccess keeps, or null when none was saved; a
        // saved number takes priority over the device lookup.
        if (mobile != null) {
            etPhone.setText(mobile.getMobile());
            // Puts the cursor after the last character.
            etPhone.setSelection(mobile.getMobile().length());
        } else {
            //自动获取手机号码
            try {
                // Any exception during lookup or formatting is swallowed below and leaves the
                // field empty.
                String phone = StringUtils.getPhoneNumber(mContext);
                // Drops the first three characters, so a 14-character result leaves 11.
                StringBuilder sb = new StringBuilder(phone.substring(3));
                KLog.i("sb" + sb);
                if (!StringUtils.isEmpty(phone)) {
                    // With 13812345678, inserting at 3 gives 138 12345678, then inserting at 8 in
                    // the longer string gives 138 1234 5678, which is 13 characters.
                    if (sb.length() == 11) {
                        //按 3-4-4 位分组显示
                        sb.insert(3, " ").insert(8, " ");
                        KLog.i(sb);
                        etPhone.setText(sb.toString());
                        etPhone.setSelection(sb.length());
                    }
                }
            } catch (Exception e) {
            }

        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public Presenter createPresenter() {
        // Kept in a field so the click handlers and authListener can call it.
        presenter = new LoginPresenterImpl(this);
        return presenter;
    }

    @OnClick(R.id.ll_wechat_login)
    void wechatLogin() {
        doThirdLogin(list[0]);
    }

    @OnClick(R.id.ll_qq_login)
    void qqLogin() {
        doThirdLogin(list[1]);
    }

    @OnClick(R.id.ll_weibo_login)
    void weiboLogin() {
        doThirdLogin(list[2]);
    }

    @OnClick(R.id.btn_get_code)
    void getCode() {
        // Emptying the code field makes the watcher above disable the login button until a new
        // 4-character code is typed.
        etVerifyCode.setText("");
        presenter.requestVerifyCode();
    }

    @OnClick(R.id.btn_login)
    void doLogin() {
        hideSoftInput();
        // Passes false for the phone path; the number and code are exposed to the presenter
        // through getPhoneNumber and getVerifyCode below.
        presenter.doLogin(false,mLoginInfo);
    }

    private void doThirdLogin(SHARE_MEDIA share_media) {
        // The indicator is hidden in authListener's onError or onCancel.
        showLoading();
        boolean isauth = UMShareAPI.get(mContext).isAuthorize(this, share_media);
        if (isauth) {
            // Drops any existing authorization for this platform before verifying again. The
            // result arrives in authListener once onActivityResult forwards the activity result.
            UMShareAPI.get(mContext).deleteOauth(this, share_media, null);//清除授权
        }
        //回调数据
        UMShareAPI.get(mContext).doOauthVerify(this, share_media, authListener);
    }

    @OnClick(R.id.tv_agreement)
    void openAgreement() {
        Bundle bundle = new Bundle();
        // WebInfoActivity receives the page address and title under these keys.
        bundle.putString("argweburl", ApiManager.appAgreementUrl);
        bundle.putString("title", "用户协议");
        readyGo(WebInfoActivity.class, bundle);
    }

    @OnClick(R.id.layout_third)
    void showLogin() {
        // Each click flips the state and picks the arrow icon for the new state.
        showLoginFlag = !showLoginFlag;
        cbShowLogin.setImageResource(showLoginFlag ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);

        if (showLoginFlag) {
            // Expanding animates from 51 dp up to 171 dp, and collapsing runs the same range in
            // reverse.
            va = ValueAnimator.ofInt(bottomHeight - loginHeight, bottomHeight);
        } else {
            va = ValueAnimator.ofInt(bottomHeight, bottomHeight - loginHeight);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params and requests a new
                // layout, over 200 ms in total.
                int h = (int) va.getAnimatedValue();
                layoutBottom.getLayoutParams().height = h;
                layoutBottom.requestLayout();
            }
        });
        va.setDuration(200);
        va.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng API needs the result of its authorization activity to call back authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops the resend timer so it no longer writes to the button after the screen is
            // gone.
            countDownTimer.cancel();
        }
        UMShareAPI.get(this).release();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The message is ignored, and the plain loading indicator is shown.
     */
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
        // Removes every run of whitespace, so 138 1234 5678 becomes 13812345678.
        return etPhone.getText().toString().trim().replaceAll("\\s+", "");
    }

    @Override
    public String getVerifyCode() {
        return etVerifyCode.getText().toString().trim().replaceAll("\\s+", "");
    }

    @Override
    public void getVerifySuccess(VerifyCode data) {
        showSoftInput(etVerifyCode);
        // Runs once the presenter reports that a code was sent; the request button stays disabled
        // for 60 seconds.
        startResendCountdown(60);
    }

    @Override
    public void loginFail() {
        toast("登录失败", false);
    }

    @Override
    public void loginSuccess(Account data) {
        hideSoftInput();
        String phone = data.getMobile();
        // Only a non-empty number that passes CheckTools.isMobile is stored, in the grouped form
        // produced by getSpaceString.
        if (!TextUtils.isEmpty(phone)&& CheckTools.isMobile(phone)) {
            String addSpaceNum = "";
            if (!TextUtils.isEmpty(phone)) {
                addSpaceNum = StringUtils.getSpaceString(phone);
            }
            LoginMobile loginMobile = new LoginMobile(addSpaceNum);
            // Clearing the table first keeps exactly one saved number, the one findFirst reads
            // next time.
            DataSupport.deleteAll(LoginMobile.class);
            loginMobile.save();
        }
        //需要绑定手机
        if (TextUtils.isEmpty(phone)||!CheckTools.isMobile(phone)) {
            // Accounts without a valid mobile number go to BindingPhoneActivity, carrying the
            // account under the key accout.
            Bundle bundle = new Bundle();
            bundle.putParcelable("accout", data);
            readyGoThenKill(BindingPhoneActivity.class, bundle);
        } else {
            //保存全局的user
            if (data.save()){
                // Runs only when LitePal saves the account; if saving fails, the screen stays open
                // with no message.
                LoginUtils.getInstance().setAccount(data);
                finish();
            }
        }
    }

    /**
     * 申请验证码后布局变化
     */
    private void startResendCountdown(int seconds) {
        btnRequestVerityCode.setEnabled(false);
        // The total time is seconds * 1000 ms with a tick each second; the field keeps the latest
        // timer so onDestroy can cancel it.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left shows as 59.
                btnRequestVerityCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                btnRequestVerityCode.setText("获取验证码");
                // Requesting a code becomes possible again only when the countdown ends.
                btnRequestVerityCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }
}
