package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in of the Alipay SDK PayTask, not the real SDK. No payment can be made: payV2 answers
 * "6001" (cancelled, unpaid) unless a test has set the next answer with setNextResultStatus.
 */
public class PayTask {

    private static final AtomicReference<String> NEXT_STATUS = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payV2 call answers, e.g. "9000" for paid. */
    public static void setNextResultStatus(String resultStatus) {
        NEXT_STATUS.set(resultStatus);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Answers at once; a set status serves one call only.
        String status = NEXT_STATUS.getAndSet(null);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? "6001" : status);
        result.put("result", "");
        return result;
    }
}
