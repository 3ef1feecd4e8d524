/*
 * Collects the values a login request carries: either a mobile number with a verification code, or
 * a third-party login described by its type and type id, plus a display name and an image.
 * isThirdLogin tells which of the two sets applies, and the class itself does not check that the
 * matching fields are filled. Every field is private and reached only through getters and setters,
 * and toString lists all seven.
 */
package com.solbevan.app.module.bean;

public class LoginBean {

    //是否第三方登陆
    private boolean isThirdLogin;

    //第三方登陆类型
    private String thirdType;

    private String thirdTypeId;

    //	手机号
    private String mobile;

    //	用户昵称
    private String userName;

    //	验证码
    private String verifyCode;

    //	图片
    private String img;

    /**
     * Under JavaBeans naming rules, the isThirdLogin and setThirdLogin pair names the property
     * thirdLogin, not isThirdLogin.
     */
    public boolean isThirdLogin() {
        return isThirdLogin;
    }

    public void setThirdLogin(boolean isThirdLogin) {
        this.isThirdLogin = isThirdLogin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getThirdTypeId() {
        return thirdTypeId;
    }

    public void setThirdTypeId(String thirdTypeId) {
        this.thirdTypeId = thirdTypeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "mobile='" + mobile + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", thirdType='" + thirdType + '\'' +
                ", thirdTypeId='" + thirdTypeId + '\'' +
                ", userName='" + userName + '\'' +
                ", img='" + img + '\'' +
                ", isThirdLogin=" + isThirdLogin +
                '}';
    }
}
