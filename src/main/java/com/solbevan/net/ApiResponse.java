/*
 * Holds the three fields of the server's JSON envelope. Gson fills them by name, and FormRequest
 * writes msg directly for network errors, which needs package access.
 */
package com.solbevan.net;

/**
 * 接口返回：{"success":..,"msg":..,"data":..}
 */
public class ApiResponse<T> {

    boolean success;

    String msg;

    T data;

    public ApiResponse() {
    }

    public ApiResponse(boolean success, String msg, T data) {
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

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
