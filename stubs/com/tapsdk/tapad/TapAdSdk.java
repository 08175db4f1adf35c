// Stand-in for the ad SDK's entry point (no ad server here).
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public class TapAdSdk {
    public static TapAdConfig config;

    public static void init(Context context, TapAdConfig adConfig) {
        config = adConfig;
        Log.i("StandIn", "ad init media " + adConfig.mediaId + " " + adConfig.mediaName);
    }
}
