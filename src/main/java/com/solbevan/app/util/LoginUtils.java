/*
 * Holds the logged-in Account for the whole process. The singleton loads the first stored Account
 * once, setAccount replaces it and announces the change, and isLogin needs both that account and a
 * stored JSESSIONID cookie. signOut clears the cookie store and the stored account, so isLogin
 * returns false afterwards.
 */
package com.solbevan.app.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.event.LoginSuccessEvent;
import com.solbevan.app.model.Account;
import com.solbevan.app.net.SessionPreference;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class LoginUtils {

    private static LoginUtils instance;
    private Account account;
    private SharedPreferences cookiePrefs = SessionPreference.getDefaultPreferences();

    private LoginUtils() {
        if (account == null) {
            account = DataSupport.findFirst(Account.class);
        }
    }

    /**
     * The constructor loads the first Account through LitePal, so only the first call reads the
     * database.
     */
    public static LoginUtils getInstance() {
        if (instance == null) {
            synchronized (LoginUtils.class) {
                if (instance == null) {
                    instance = new LoginUtils();
                }
            }
        }
        return instance;
    }

    public Account getAccount() {
        return this.account;
    }

    public void setAccount(Account account) {
        this.account = account;
        if (account != null) {
            //用于友盟统计用户数
            MobclickAgent.onProfileSignIn(account.getLoginType(), account.getUserName() + account.getUser_id());
        }
        // This is posted even when account is null, so subscribers hear about a cleared account as
        // well as a login.
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    public interface LoginCallBack {
        void onLogin();

        void noLogin();
    }

    /**
     * With a null callBack the method still checks isLogin but does nothing else.
     */
    public static void checkLogin(LoginCallBack callBack) {
        boolean isLogin = LoginUtils.getInstance().isLogin();
        if (callBack != null) {
            if (isLogin) {
                callBack.onLogin();
            } else {
                callBack.noLogin();
            }
        }
    }

    public boolean isLogin() {
        boolean isLogin = false;
        try {
            String JSESSIONID = cookiePrefs.getString("JSESSIONID", "");
            // Logged in needs all three: an account, a nonzero user id and a non-empty JSESSIONID.
            // Any exception while reading them counts as logged out.
            isLogin = account != null && account.getUser_id() != 0 && !TextUtils.isEmpty(JSESSIONID);
        } catch (Exception e) {
        }

        return isLogin;
    }

    /**
     * 注销
     */
    public void signOut() {
        // clear() removes every key in the session preferences, not only JSESSIONID, and commit()
        // writes them synchronously.
        cookiePrefs.edit().clear().commit();
        DataHelper.getInstance().clearAccount();
        account = null;
    }
}
