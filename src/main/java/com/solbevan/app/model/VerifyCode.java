/*
 * Carries a verification code string together with an integer registration flag as a Serializable
 * value with plain accessors.
 */
package com.solbevan.app.model;

import java.io.Serializable;

/**
 * Both fields are non-transient, so Java serialization writes them even though they are
 * package-private.
 */
public class VerifyCode implements Serializable {
    String verifyCode;
    int isRegist;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    @Override
    public String toString() {
        return "VerifyCode{" +
                "verifyCode='" + verifyCode + '\'' +
                ", isRegist=" + isRegist +
                '}';
    }
}
