// Stand-in for the platform SDK's leaderboard request callback.
package com.taptap.sdk.leaderboard.callback;

public interface TapTapLeaderboardResponseCallback<T> {
    void onSuccess(T result);
    void onFailure(int code, String message);
}
