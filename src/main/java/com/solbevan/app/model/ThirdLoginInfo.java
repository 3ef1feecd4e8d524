/*
 * Mutable holder for a third-party login result: each of the four fields is filled by its own
 * setter, and toString prints all four values.
 */
package com.solbevan.app.model;

/**
 * 第三方登录信息: type "wx", "tx" or "wb", the platform's user id, nickname and avatar url.
 */
public class ThirdLoginInfo {
    private String thirdType;
    private String thirdTypeId;
    private String userName;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Lists every field in declaration order and quotes each value; a null field prints as the
     * text null, e.g. thirdType='null'.
     */
    @Override
    public String toString() {
        return "ThirdLoginInfo{" +
                "thirdType='" + thirdType + '\'' +
                ", thirdTypeId='" + thirdTypeId + '\'' +
                ", userName='" + userName + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
