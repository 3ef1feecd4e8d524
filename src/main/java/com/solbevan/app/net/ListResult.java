/*
 * Holds one list response: the success flag, the server message and the rows, each set separately
 * through the setters.
 */
package com.solbevan.app.net;

import java.util.List;

/**
 * 列表接口返回，由 ListCallBack 从 data.rows 填入
 */
public class ListResult<T> {

    private boolean success;

    private String msg;

    /**
     * Stays null until setData is called.
     */
    private List<T> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
