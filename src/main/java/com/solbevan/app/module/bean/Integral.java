/*
 * Holds one points record: an amount, an add flag, a remark and a creation timestamp, each reached
 * through a plain getter and setter, and all printed by toString.
 */
package com.solbevan.app.module.bean;

/**
 * 用户积分数据对象
 */
public class Integral {

    long id;
    float points;
    /**
     * Kept as an int flag; this class does not interpret it, so what it implies for points is left
     * to the code that reads it.
     */
    int  isAdd;
    String remark;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    long createTime;

    public long getId(){
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public float getPoints(){
        return points;
    }
    public void setPoints(float points) {
        this.points = points;
    }
    public int getIsAdd(){
        return isAdd;
    }
    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "Integral{" +
                "id=" + id +
                ", points=" + points +
                ", isAdd=" + isAdd +
                ", remark='" + remark + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
