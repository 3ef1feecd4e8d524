package com.solbevan.net;

/**
 * 接口返回：{"success":..,"msg":..,"data":..}
 */
public class ApiResponse<T> {

    boolean success;

    String msg;

    T data;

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
