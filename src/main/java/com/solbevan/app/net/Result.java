/*
 * Holds one parsed response. It has no setters, so its private fields are filled by Gson through
 * reflection when the JSON is read.
 */
package com.solbevan.app.net;

/**
 * 接口返回：{"success":..,"msg":..,"data":..}，由 JsonCallBack 用 Gson 解析
 */
public class Result<T> {

    private boolean success;

    private String msg;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
