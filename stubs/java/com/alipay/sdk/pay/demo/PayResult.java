package com.alipay.sdk.pay.demo;

import java.util.Map;

/** Stand-in of the Alipay demo PayResult, not the real SDK: reads the map payV2 answers. */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        // Unlike the demo class, memo is not read.
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
