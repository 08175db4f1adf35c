// Stand-in for the platform SDK's event log (no server here): keeps what was logged.
package com.taptap.sdk.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TapTapEvent {
    public static final List<String> logged = new ArrayList<>();
    public static String userId;

    public static void logEvent(String name, JSONObject properties) {
        String entry = name + " " + properties;
        logged.add(entry);
        Log.i("StandIn", "event " + entry);
    }

    public static void setUserId(String id, JSONObject properties) {
        userId = id;
        Log.i("StandIn", "event user " + id + " " + properties);
    }
}
