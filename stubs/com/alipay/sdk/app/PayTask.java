// Stand-in for the Alipay SDK's pay call: there is no payment service here, so a payment
// answers unpaid (status 4000) unless a test has called setResultStatus itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payments answer with (e.g. "9000" for paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public String pay(String orderInfo) {
        // The orderInfo is ignored; the real SDK opens Alipay's cashier for it.
        String memo = "9000".equals(resultStatus) ? "" : "支付服务不可用";
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }
}
