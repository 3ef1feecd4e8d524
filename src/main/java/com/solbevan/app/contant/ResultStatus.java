package com.solbevan.app.contant;

/**
 * String codes compared with request results. NETERROR is a local status, not sent by the server.
 */
public interface ResultStatus {

    //HTTP请求  返回的 本地状态字段
    String NETERROR = "900000";     //请检查网络后重试！
    String EMPTY = "011200";
    String SUCCESS = "000200";
    String HASREMINDER = "000201";                //已设置到货提醒

    /*** 后台请求Login 处理的错误码 ***/
    String SYSTEMERROR = "100000";                //系统错误
    String LOGINFAILE = "100500";

    /*** 优惠券 ***/
    String NOTCOUPONTIME = "010504";
    /*** 后台请求 收藏店铺的错误码 ***/
    String COLLECTFAILT = "010303";              //收藏失败
}
