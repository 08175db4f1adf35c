/*
 * Sets up the TapAd SDK: initSdk builds a configuration with fixed media settings and a controller
 * that answers the SDK's device-permission questions. It starts the SDK with the application, then
 * asks for permissions through the main activity. showAd routes requests to the reward video
 * singleton.
 */
package demo.ad;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdSdk;

import demo.LayaApplication;
import demo.MainActivity;

public class AdMgr {
    private static AdMgr _inst;
    private Context context;
    private String TAG = "SDK_AD";
    /**
     * Lazily created shared instance; null until the first call.
     */
    public static AdMgr inst(){
        if(_inst == null){
            _inst = new AdMgr();
        }
        return _inst;
    }

    /**
     * Uses both LayaApplication.inst and MainActivity.inst, so both must be set before this runs;
     * init comes before the permission request.
     */
    public void initSdk(){
        TapAdConfig config = new TapAdConfig.Builder()
            .withMediaId(1100993L)
            .withMediaName("勇闯传说地牢")
            .withMediaKey("YOUR_MEDIA_KEY")
            .withTapClientId("YOUR_CLIENT_ID")
            .enableDebug(false)
            .shakeEnabled(true)
            .withCustomController(new TapAdCustomController() {
                // Each answer in this controller is fixed: true for Wi-Fi state, external writes,
                // phone state, Android ID, location and alist, and null for IMEI and OAID.
                @Override
                public boolean isCanUseWifiState() {
                    return true;
                }

                @Override
                public String getDevImei() {
                    return null;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return true;
                }

                @Override
                public String getDevOaid() {
                    return null;
                }

                @Override
                public TapAdLocation getTapAdLocation() {
                    // The same fixed location is returned on every call, not a reading from the
                    // device.
                    return new TapAdLocation(39.9042, 116.4074, 100.0);
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return true;
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return true;
                }

                @Override
                public boolean alist() {
                    return true;
                }

                @Override
                public boolean isCanUseLocation() {
                    return true;
                }
            })
            .build();

        TapAdSdk.init(LayaApplication.inst, config);
        TapAdManager.get().requestPermissionIfNecessary(MainActivity.inst, true);

    }

    /**
     * Only adtype 2 shows anything. Type 1 and all other values do nothing, and show is not used.
     */
    public void showAd(boolean show, int adtype){
        switch(adtype){
            case 1:
                break;
            case 2://REWARDED_AD 激励视频
                RewardVideoAd.inst().showAd();
                break;
        }
    }
}
