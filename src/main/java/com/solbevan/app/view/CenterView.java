/*
 * Personal center screen: receives the login state as an Account, an empty one when logged out,
 * and version update info.
 */
package com.solbevan.app.view;

import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.module.bean.Account;

/**
 * 个人中心
 */
public interface CenterView {

    /**
     * account 为当前账号，未登录时为空账号
     */
    void setLoginState(Account account);

    void setUpdateInfo(VersionInfo info);
}
