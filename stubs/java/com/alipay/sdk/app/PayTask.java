/*
 * payV2 ignores both of its arguments here, whereas Alipay's PayTask pays the signed order string
 * and can show a loading view.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). Alipay is a billing
 * service that is not available here, so every payment answers unpaid: resultStatus "4000"
 * (订单支付失败). Only a test may set another answer, through setResultStatusForTest.
 */
public class PayTask {

    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payments answer; null restores "4000".
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testResultStatus != null) {
            result.put("resultStatus", testResultStatus);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        }
        result.put("result", "");
        return result;
    }
}
