// Stand-in for the ad SDK's manager: permissions and ad loaders.
package com.tapsdk.tapad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TapAdManager {
    public static final int PERMISSION_REQUEST_CODE = 7001;
    private static final TapAdManager manager = new TapAdManager();

    public static TapAdManager get() {
        return manager;
    }

    public void requestPermissionIfNecessary(Activity activity, boolean ask) {
        TapAdCustomController c = TapAdSdk.config.controller;
        List<String> wanted = new ArrayList<>();
        if (c.isCanUsePhoneState()) wanted.add(Manifest.permission.READ_PHONE_STATE);
        if (c.isCanUseLocation()) wanted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (c.isCanUseWriteExternal()) wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wanted.removeIf(p -> activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED);
        Log.i("StandIn", "ad permissions missing " + wanted + " ask=" + ask);
        if (ask && !wanted.isEmpty()) {
            activity.requestPermissions(wanted.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative();
    }
}
