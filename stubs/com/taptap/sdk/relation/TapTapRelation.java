// Stand-in for the platform SDK's social service (no server here): opens need a prepare while signed in.
package com.taptap.sdk.relation;

import android.util.Log;

import com.taptap.sdk.login.TapTapLogin;

import java.util.ArrayList;
import java.util.List;

public class TapTapRelation {
    public static final int OPENED = 0;
    public static final int NOT_PREPARED = -1;
    private static final List<TapTapRelationCallback> callbacks = new ArrayList<>();
    public static boolean prepared;

    public static void registerRelationCallback(TapTapRelationCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterRelationCallback(TapTapRelationCallback callback) {
        callbacks.remove(callback);
    }

    public static void prepare() {
        prepared = TapTapLogin.getCurrentTapAccount() != null;
        Log.i("StandIn", "relation prepared " + prepared);
    }

    /**
     * Opens no messenger screen, unlike the SDK; callbacks only get OPENED, or NOT_PREPARED if
     * prepare never ran or last ran signed out.
     */
    public static void startMessenger() {
        open("messenger");
    }

    public static void inviteGame() {
        open("game invite");
    }

    private static void open(String what) {
        int code = prepared ? OPENED : NOT_PREPARED;
        Log.i("StandIn", "relation open " + what + " code " + code);
        for (TapTapRelationCallback c : callbacks) {
            c.onMessengerCodeResult(code);
        }
    }
}
