/*
 * One entry of a single-choice list: item is fixed at construction, while check is changed by
 * setCheck; keeping only one entry checked is left to the caller.
 */
package com.solbevan.app.model;

/**
 * 单选列表的一项
 */
public class SingleChoice {
    private boolean check;
    private String item;

    public SingleChoice(boolean check, String item) {
        this.check = check;
        this.item = item;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getItem() {
        return item;
    }
}
