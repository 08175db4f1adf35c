// Stand-in for the ad SDK's loader (no ad server): loads succeed once the SDK is initialised.
package com.tapsdk.tapad;

import android.util.Log;

public class TapAdNative {
    public static final int ERROR_NOT_INITIALISED = -1;

    public interface InterstitialAdListener {
        void onError(int code, String message);
        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TapRewardVideoAd ad);
        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        Log.i("StandIn", "load interstitial space " + request.spaceId);
        if (TapAdSdk.config == null) {
            listener.onError(ERROR_NOT_INITIALISED, "ad sdk not initialised");
            return;
        }
        listener.onInterstitialAdLoad(new TapInterstitialAd(request));
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        Log.i("StandIn", "load reward video space " + request.spaceId);
        if (TapAdSdk.config == null) {
            listener.onError(ERROR_NOT_INITIALISED, "ad sdk not initialised");
            return;
        }
        // Here both callbacks run at once inside the call, with no network; the real SDK fetches
        // the ad from its server and reports later.
        TapRewardVideoAd ad = new TapRewardVideoAd(request);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
