// Stand-in for the platform SDK's achievement callback.
package com.taptap.sdk.achievement;

public interface TapAchievementCallback {
    void onAchievementSuccess(int code, TapTapAchievementResult result);
    void onAchievementFailure(String achievementId, int errorCode, String errorMessage);
}
