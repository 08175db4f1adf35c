// Stand-in for the platform SDK's achievement service (no server here): records unlocks and reports them.
package com.taptap.sdk.achievement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TapTapAchievement {
    public static final int UNLOCKED = 0;
    private static final List<TapAchievementCallback> callbacks = new ArrayList<>();

    public static void registerCallback(TapAchievementCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterCallback(TapAchievementCallback callback) {
        callbacks.remove(callback);
    }

    public static void unlock(String id) {
        Log.i("StandIn", "achievement unlock " + id);
        for (TapAchievementCallback c : callbacks) {
            c.onAchievementSuccess(UNLOCKED, new TapTapAchievementResult(id));
        }
    }

    /**
     * Here this only logs; the TapTap SDK opens its achievement page.
     */
    public static void showAchievements() {
        Log.i("StandIn", "achievement show");
    }
}
