/*
 * Read-only complaint record: code separates the user's own complaint (1) from a handled one (3),
 * and kfName and grade describe the service that handled it; nothing in the class sets the fields.
 */
package com.solbevan.app.model;

/**
 * 投诉处理记录：code 1 为用户的投诉，3 为已处理（可评价服务）
 */
public class ComplainResult {
    private int code;
    private long createTime;
    private String title;
    private String kfName; // 客服名称
    private String content;
    private float grade; // 服务评分

    public int getCode() {
        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getKfName() {
        return kfName;
    }

    public String getContent() {
        return content;
    }

    public float getGrade() {
        return grade;
    }
}
