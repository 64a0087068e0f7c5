/*
 * Copies the resultStatus, result and memo entries of a raw payment result map into read-only
 * fields; a key that is absent leaves its field null.
 */
package com.ixvomex.lzshuser.main.order.bean;

import java.util.Map;

public class AliPayResultBean {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResultBean(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
