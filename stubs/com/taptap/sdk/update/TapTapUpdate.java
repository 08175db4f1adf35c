// Stand-in for the platform SDK's forced-update check (no store server here): records the check.
package com.taptap.sdk.update;

import android.util.Log;

import com.taptap.sdk.core.TapTapSdk;

public class TapTapUpdate {
    public static void checkForceUpdate() {
        Log.i("StandIn", "update check for client "
                + (TapTapSdk.getOptions() == null ? null : TapTapSdk.getOptions().getClientId()));
    }
}
