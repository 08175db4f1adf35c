// Stand-in for the platform SDK's age compliance service (no server here): answers the code set in answerCode.
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.util.Log;

import java.util.Collections;

public class TapTapCompliance {
    public static final int PASSED = 500;
    public static int answerCode = PASSED;
    private static TapTapComplianceCallback callback;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String unionId) {
        Log.i("StandIn", "compliance startup " + unionId + " answers " + answerCode);
        if (callback != null) {
            callback.onComplianceResult(answerCode, Collections.singletonMap("unionId", unionId));
        }
    }

    public static void exit() {
        Log.i("StandIn", "compliance exit");
    }
}
