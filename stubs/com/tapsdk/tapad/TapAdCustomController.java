// Stand-in for the ad SDK's device-data controller: the app says what the SDK may read.
package com.tapsdk.tapad;

public interface TapAdCustomController {
    boolean isCanUseWifiState();
    String getDevImei();
    boolean isCanUseWriteExternal();
    String getDevOaid();
    TapAdLocation getTapAdLocation();
    boolean isCanUsePhoneState();
    boolean isCanUseAndroidId();
    boolean alist();
    boolean isCanUseLocation();
}
