// Stand-in for the platform SDK's leaderboard result callback.
package com.taptap.sdk.leaderboard.callback;

public interface TapTapLeaderboardCallback {
    void onLeaderboardResult(int code, String message);
}
