// Stand-in for the platform SDK's leaderboard share callback.
package com.taptap.sdk.leaderboard.callback;

public interface TapTapLeaderboardShareCallback {
    void onShareSuccess(String message);
    void onShareFailed(Throwable error);
}
