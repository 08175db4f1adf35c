// Stand-in for the platform SDK's leaderboard service (no server here): keeps the best score per leaderboard.
package com.taptap.sdk.leaderboard.androidx;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardShareCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapLogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TapTapLeaderboard {
    public static final int ERROR_NOT_SIGNED_IN = 401;
    public static final int OPENED = 0;
    public static final Map<String, Integer> best = new HashMap<>();
    private static final List<TapTapLeaderboardCallback> callbacks = new ArrayList<>();

    public static void registerLeaderboardCallback(TapTapLeaderboardCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterLeaderboardCallback(TapTapLeaderboardCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The callback is dropped and never invoked, unlike the SDK, which reports leaderboard shares
     * to it.
     */
    public static void setShareCallback(TapTapLeaderboardShareCallback callback) {
        Log.i("StandIn", "leaderboard share callback set");
    }

    public static void submitScores(List<SubmitScoresRequest.ScoreItem> scores,
                                    TapTapLeaderboardResponseCallback<SubmitScoresResponse> callback) {
        if (TapTapLogin.getCurrentTapAccount() == null) {
            Log.i("StandIn", "scores refused: not signed in");
            callback.onFailure(ERROR_NOT_SIGNED_IN, "not signed in");
            return;
        }
        Map<String, Integer> result = new HashMap<>();
        for (SubmitScoresRequest.ScoreItem item : scores) {
            result.put(item.leaderboardId, best.merge(item.leaderboardId, item.score, Math::max));
        }
        Log.i("StandIn", "scores " + result);
        callback.onSuccess(new SubmitScoresResponse(result));
    }

    /**
     * Shows no leaderboard screen, unlike the SDK; it only logs and reports OPENED to every
     * registered callback.
     */
    public static void openLeaderboard(Activity activity, String leaderboardId, String collection) {
        String message = "open leaderboard " + leaderboardId + " " + collection;
        Log.i("StandIn", message);
        for (TapTapLeaderboardCallback c : callbacks) {
            c.onLeaderboardResult(OPENED, message);
        }
    }
}
