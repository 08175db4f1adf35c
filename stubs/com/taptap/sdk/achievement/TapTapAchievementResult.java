// Stand-in for the platform SDK's achievement result.
package com.taptap.sdk.achievement;

public class TapTapAchievementResult {
    public final String achievementId;

    public TapTapAchievementResult(String achievementId) {
        this.achievementId = achievementId;
    }
}
