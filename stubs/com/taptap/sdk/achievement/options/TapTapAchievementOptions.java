// Stand-in for the platform SDK's achievement options.
package com.taptap.sdk.achievement.options;

public class TapTapAchievementOptions {
    public final boolean enableToast;

    public TapTapAchievementOptions(boolean enableToast) {
        this.enableToast = enableToast;
    }
}
