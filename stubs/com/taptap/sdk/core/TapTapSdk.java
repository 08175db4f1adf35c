// Stand-in for the platform SDK's entry point (no server here): keeps the context and options.
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

import com.taptap.sdk.achievement.options.TapTapAchievementOptions;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {
    private static Context context;
    private static TapTapSdkOptions options;

    /**
     * Ignores the compliance, achievement and event options, which the SDK's init applies to those
     * modules.
     */
    public static void init(Context ctx, TapTapSdkOptions sdkOptions, TapTapComplianceOptions compliance,
                            TapTapEventOptions events, TapTapAchievementOptions achievements) {
        context = ctx;
        options = sdkOptions;
        Log.i("StandIn", "sdk init client " + sdkOptions.getClientId() + " region " + sdkOptions.region
                + " channel " + events.channel);
    }

    public static Context getContext() {
        return context;
    }

    public static TapTapSdkOptions getOptions() {
        return options;
    }
}
