// Stand-in for the platform SDK's sign-in service (no server here): ids derived from client id and scopes.
package com.taptap.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    public static final int ERROR_NOT_INITIALISED = -1;
    private static TapTapAccount current;

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    /**
     * Shows no sign-in screen, unlike the SDK; equal client id and scopes always give equal openId
     * and unionId, with a new random token each call.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (TapTapSdk.getOptions() == null) {
            Log.i("StandIn", "login failed: sdk not initialised");
            callback.onFail(new TapTapException(ERROR_NOT_INITIALISED, "sdk not initialised"));
            return;
        }
        if (activity == null) {
            Log.i("StandIn", "login cancelled: no activity");
            callback.onCancel();
            return;
        }
        String seed = TapTapSdk.getOptions().getClientId() + "/" + String.join(",", scopes);
        current = new TapTapAccount(UUID.nameUUIDFromBytes(("open:" + seed).getBytes()).toString(),
                UUID.nameUUIDFromBytes(("union:" + seed).getBytes()).toString(), UUID.randomUUID().toString());
        Log.i("StandIn", "login " + seed + " openId " + current.getOpenId());
        callback.onSuccess(current);
    }

    public static void logout() {
        current = null;
        Log.i("StandIn", "logout");
    }
}
