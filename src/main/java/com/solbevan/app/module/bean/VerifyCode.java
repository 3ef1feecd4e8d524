/*
 * Carries a verification code string and an integer isRegist flag as a Serializable value, which
 * is set through the constructor or the setters.
 */
package com.solbevan.app.module.bean;

import java.io.Serializable;

public class VerifyCode implements Serializable {
     String verifyCode;
     int isRegist;

     /**
      * Both values are required when the object is built, because there is no no-argument
      * constructor.
      */
     public VerifyCode(String verifyCode,int isRegist) {
         this.verifyCode = verifyCode;
         this.isRegist =isRegist;
     }

     public int getIsRegist(){
        return isRegist;
    }

     public String getVerifyCode(){
        return verifyCode;
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        return "VerifyCode{" +
                "verifyCode='" + verifyCode + '\'' +
                ", isRegist=" + isRegist +
                '}';
    }
}
