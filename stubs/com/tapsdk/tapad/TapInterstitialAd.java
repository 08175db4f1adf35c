// Stand-in for the ad SDK's interstitial ad: showing plays it through its listener.
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Log;

public class TapInterstitialAd {
    public final AdRequest request;
    private InterstitialAdInteractionListener listener;

    public interface InterstitialAdInteractionListener {
        void onAdShow();
        void onAdClose();
        void onAdError();
        void onAdValidShow();
        void onAdClick();
    }

    TapInterstitialAd(AdRequest request) {
        this.request = request;
    }

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Log.i("StandIn", "show interstitial space " + request.spaceId);
        // Here all three callbacks fire at once; a real interstitial waits for the user to close
        // it.
        listener.onAdShow();
        listener.onAdValidShow();
        listener.onAdClose();
    }
}
