/*
 * Turns order-related numbers into user-facing text: getDes maps an action number to a button
 * label, and getError maps a server result code to a message, falling back to the code itself.
 */
package com.solbevan.app.contant;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderKey {

    /**
     * Filled once by the static block below and only read afterwards; keys are six-digit code
     * strings.
     */
    private static Map<String, String> errorMap = new HashMap<>();

    static {
        errorMap.put("010202", "商家送达之后才能确认收货哦~");
        errorMap.put("010203", "订单已经支付啦~");
        errorMap.put("010204", "订单已失效，请重新下单哦~");
        errorMap.put("010206", "订单已取消啦~");
        errorMap.put("010207", "商家配送中啦，订单马上送达，您可选择申请退款~");
        errorMap.put("010208", "订单已确认收货啦~");
        errorMap.put("010210", "订单已取消，请重新下单哦~");
        errorMap.put("010211", "付款30分钟后才能催单哦~");
        errorMap.put("900000", "网络错误，请检查网络后重试~");
    }

    public static String getDes(int state) {
        String dec = "";
        // Numbers outside 1 to 7 match no case and leave the empty string, so callers get ""
        // rather than null.
        switch (state) {
            case 1:
                dec = "去付款";
                break;
            case 2:
                dec = "取消订单";
                break;
            case 3:
                dec = "确认收货";
                break;
            case 4:
                dec = "去评价";
                break;
            case 5:
                dec = "申请退款";
                break;
            case 6:
                dec = "删除订单";
                break;
            case 7:
                dec = "催 单";
                break;
        }
        return dec;
    }

    public static String getError(String code) {
        String msg = errorMap.get(code);
        // An unknown code such as "999999" comes back unchanged; a null code finds nothing, so
        // null is returned.
        return !TextUtils.isEmpty(msg) ? msg : code;
    }
}
