/*
 * Keeps one Account cached in memory, loaded once from its preferences on first use; isLogin needs
 * both that account and a JSESSIONID in the shared session store.
 */
package com.solbevan.app.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solbevan.app.Application;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.net.SessionPreference;

import de.greenrobot.event.EventBus;

/**
 * 旧页面的登录用户：账号存于 SharedPreferences "user_session"，
 * 会话 Cookie（JSESSIONID）与新页面共用 SessionPreference。保存账号时把账号 post 到 EventBus。
 */
public class UserSession {

    private static UserSession instance;

    private final SharedPreferences preferences;
    private Account account;

    private UserSession(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        // With no stored account the string is null, which Gson turns into a null account, so the
        // user starts logged out.
        account = new Gson().fromJson(preferences.getString("account", null), Account.class);
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession(Application.getInstance());
        }
        return instance;
    }

    /**
     * 有账号并且有会话 Cookie 时为已登录
     */
    public boolean isLogin() {
        // An account without a JSESSIONID value, or with an empty one, counts as logged out.
        return account != null
                && !TextUtils.isEmpty(SessionPreference.getDefaultPreferences().getString("JSESSIONID", ""));
    }

    public Account getAccount() {
        return account;
    }

    public void saveAccount(Account account) {
        this.account = account;
        preferences.edit().putString("account", new Gson().toJson(account)).apply();
        // Posted after the in-memory and stored copies are updated, so subscribers that call
        // getAccount see the new account.
        EventBus.getDefault().post(account);
    }

    /**
     * 退出登录：清除账号和会话 Cookie
     */
    public void clear() {
        account = null;
        preferences.edit().remove("account").apply();
        // Clears every entry in the session preferences, not just JSESSIONID; unlike saveAccount,
        // nothing is posted on EventBus.
        SessionPreference.getDefaultPreferences().edit().clear().apply();
    }
}
