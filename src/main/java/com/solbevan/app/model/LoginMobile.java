/*
 * LitePal row for the last login phone; the empty constructor is for loading rows, and the other
 * builds a record to save.
 */
package com.solbevan.app.model;

import org.litepal.crud.DataSupport;

/**
 * 上次登录的手机号, kept in its spaced form ("xxx xxxx xxxx").
 */
public class LoginMobile extends DataSupport {
    private String mobile;

    public LoginMobile() {
    }

    public LoginMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
