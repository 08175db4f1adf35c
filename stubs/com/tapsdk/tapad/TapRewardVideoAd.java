// Stand-in for the ad SDK's reward video: showing plays it through and verifies the request's reward.
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Log;

public class TapRewardVideoAd {
    public final AdRequest request;
    public boolean disposed;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow(TapRewardVideoAd ad);
        void onAdClose(TapRewardVideoAd ad);
        void onRewardVerify(TapRewardVideoAd ad, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onVideoComplete(TapRewardVideoAd ad);
        void onVideoError(TapRewardVideoAd ad);
        void onSkippedVideo(TapRewardVideoAd ad);
        void onAdClick(TapRewardVideoAd ad);
        void onAdValidShow(TapRewardVideoAd ad);
    }

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i("StandIn", "show reward video space " + request.spaceId + " reward " + request.rewardAmount + " " + request.rewardName);
        // Here the whole sequence runs at once, always verifying the request's reward as granted
        // with error 0; a real reward video plays first and verifies afterwards.
        listener.onAdShow(this);
        listener.onAdValidShow(this);
        listener.onVideoComplete(this);
        listener.onRewardVerify(this, true, request.rewardAmount, request.rewardName, 0, "");
        listener.onAdClose(this);
    }

    public void dispose() {
        disposed = true;
        Log.i("StandIn", "dispose reward video space " + request.spaceId);
    }
}
