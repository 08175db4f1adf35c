/*
 * Hosts the game engine as the whole screen of a full-screen activity and forwards lifecycle
 * events, activity results, permission results and memory trims to it. onCreate sets window
 * features, hands itself to JSBridge, builds the engine in initEngine, and only then publishes
 * itself in inst, which SdkMgr uses to share and open the store. isLoad gates the pause, resume
 * and destroy plugin calls so they never reach the engine before its view exists. Navigation bars
 * are kept hidden by reapplying immersive flags on resume and on focus changes.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import demo.ad.RewardVideoAd;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.NotchUtils;

public class MainActivity extends Activity {
    public final static String TAG = "MainActivity";

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    public static MainActivity inst;
    static public SplashDialog mSplashDialog;
    boolean isLoad = false;
    boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher starts the app again while its task already exists, this extra copy
        // finishes at once instead of building a second engine.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // requestFeature must run before setContentView in initEngine, or the platform throws;
        // that is why window setup comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        JSBridge.mMainActivity = this;
        initEngine();
        inst = this;
    }

    public void initEngine() {
        Log.d(TAG, "t2 " + System.currentTimeMillis());
        mProxy = new RuntimeProxy(this);

        mPlugin = new GameEngine(this);

        // 设置Proxy
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_init(3);

        View pluginView = mPlugin.game_plugin_get_view();
        setContentView(pluginView);

        // Set only after the engine view is on screen; onPause, onResume and onDestroy skip plugin
        // calls until then.
        isLoad = true;
        Log.d(TAG, "t3 " + System.currentTimeMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("laya", "onActivityResult: requestCode " + requestCode);
        Log.d("laya", "onActivityResult: resultCode " + resultCode);
        Log.d("laya", "onActivityResult: intent " + data);
        Log.d("laya", "onActivityResult: intent " + (data == null));

        // Codes 21 and 23 belong to the engine and are passed on only if an engine instance
        // exists; the share code reports success to the script whatever resultCode says.
        if (requestCode == 21 || requestCode == 23) {
            if (GameEngine.getInstance() != null) {
                GameEngine.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        }
        else if (requestCode == SdkMgr.SHARE_REQUEST_CODE) {
            Log.d("SDK", "requestCode=" + requestCode + "  resultCode=" + resultCode);
            HandleMessageUtils.doCallback("share", true, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        // Flags go on before super.onResume; when isXiaoMi holds, translucent navigation is added
        // as well.
        hideNavigationBar();
        super.onResume();
        Log.d("0", "isXiaomi " + isXiaoMi(this));
        if (isXiaoMi(this)) {
            translucentNavigation();
        }

        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task root tears down the engine and ads; a copy finished early in onCreate
        // returns here without touching them.
        if (!isTaskRoot()) {
            return;
        }
        doDestroy();
        if (isLoad) {
            mPlugin.game_plugin_onDestroy();
        }
        RewardVideoAd.inst().onDestroy();
    }

    private void doDestroy() {
        // Dismisses the static splash dialog only if it exists and is showing.
        if (mSplashDialog != null && mSplashDialog.isShowing())
            mSplashDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only codes 19 and 22 are forwarded, and only when an engine instance exists.
        if (requestCode == 19 || requestCode == 22) {
            if (GameEngine.getInstance() != null) {
                GameEngine.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Returns true only when at least one result came back and none is PERMISSION_DENIED: a null
     * or empty array, as from a cancelled request, gives false, and {GRANTED, DENIED} returns
     * false at the second entry.
     */
    boolean isAllPermissionsGranted(int requestCode, String[] permissions, int[] grantResults){

        boolean result = false;

        // If request is cancelled, the result arrays are empty.
        if (grantResults!= null && grantResults.length != 0 ){

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //permission denied.
                    return false;
                }
            }

            //all permissions are granted.
            result = true;
        }
        return result;
    }

    // 是否是小米全面屏手势
    public static boolean isXiaoMi(Context context) {
        // True only when Build.MANUFACTURER matches the checked string exactly and the global
        // setting force_fsg_nav_bar is non-zero; a missing setting reads as the default 0, so
        // false.
        boolean isXiaoMi = false;
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            if (Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                isXiaoMi = true;
            }
        }
        return isXiaoMi;
    }
    private void translucentNavigation(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    // 刘海屏
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("notch", "onAttachedToWindow: ");
        if (NotchUtils.isNotch(this)) {
            NotchUtils.getSafeHeight(this);
        }
    }

    @SuppressWarnings("deprecation")
    private void hideNavigationBar() {
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again;
        // onWindowFocusChanged reapplies these flags after another window has held focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideNavigationBar();
    }


    @Override
    public void onTrimMemory(int level) {
        // Forwards the trim level only if the engine has been created.
        if (GameEngine.getInstance() != null) {
            GameEngine.getInstance().onTrimMemory(level);
        }
    }
}
