// Stand-in for the platform SDK's init options.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    private final String clientId;
    public final String clientToken;
    public final int region;
    public int screenOrientation;
    public boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
        this.clientToken = clientToken;
        this.region = region;
    }

    public String getClientId() {
        return clientId;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }
}
