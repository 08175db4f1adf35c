/*
 * Keeps one interstitial ad ready to show. loadAd fetches an ad into the shared interstitialAd
 * field, and showAd shows it, clears the field once it appears and starts the next load when it
 * closes or fails. showAd has nothing to show until a loadAd has succeeded.
 */
package demo.ad;

import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;

import demo.MainActivity;

public class InterstitialAd {
    private String TAG = "SDK_AD";
    private TapAdNative tapAdNative;
    private AdRequest adRequest;
    public TapInterstitialAd interstitialAd;
    /**
     * Load callbacks store their result on this instance, so loading and showing line up only when
     * both go through inst().
     */
    public static InterstitialAd inst(){
        if(_inst == null){
            _inst = new InterstitialAd();
        }
        return _inst;
    }

    /**
     * Binds the ad loader to MainActivity.inst, which must be set before the first instance is
     * built; every request uses the same ad space.
     */
    public InterstitialAd(){
        tapAdNative = TapAdManager.get().createAdNative(MainActivity.inst);
        adRequest = new AdRequest.Builder()
            .withSpaceId(1054067L)
            .build();
    }
    public void loadAd(){
        // A new load replaces any ad held; an error clears the field, so showAd then logs and
        // returns.
        tapAdNative.loadInterstitialAd(adRequest, new TapAdNative.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                inst().interstitialAd = null;
                Log.d(TAG, "loadInterstitialAd onError code=" + code + ", message=" + message);
            }

            @Override
            public void onInterstitialAdLoad(TapInterstitialAd tapInterstitialAd) {
                inst().interstitialAd = tapInterstitialAd;
            }
        });
    }

    public void showAd(){
        if(interstitialAd == null){
            Log.d(TAG, "interstitialAd is null");
            return;
        }
        // Close and error both start the next load. interstitialAd is cleared once shown, so the
        // same ad is not shown twice.
        interstitialAd.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "interstitialAd onShow");
                interstitialAd = null;
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "interstitialAd onAdClose");
                loadAd();
            }

            @Override
            public void onAdError() {
                Log.d(TAG, "interstitialAd onAdError");
                loadAd();
            }

            @Override
            public void onAdValidShow() {
                Log.d(TAG, "interstitialAd onAdValidShow");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "interstitialAd onAdClick");
            }
        });

        interstitialAd.show(MainActivity.inst);
    }
    public static InterstitialAd _inst;
}
