// Stand-in for the Alipay demo's PayResult: reads "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.pay.utils;

public class PayResult {
    /**
     * Unlike the demo's class, memo is not kept and there is no getMemo.
     */
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part);
            } else if (part.startsWith("result")) {
                result = value(part);
            }
        }
    }

    private static String value(String part) {
        int start = part.indexOf('{');
        int end = part.lastIndexOf('}');
        return start < 0 || end < start ? "" : part.substring(start + 1, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
