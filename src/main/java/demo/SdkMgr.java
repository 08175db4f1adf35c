/*
 * Turns the string parameters sent by HandleMessageUtils into calls on the TapTap SDK wrapper, the
 * ad manager and TapTap's update, share and achievement classes. Most methods parse a JSON
 * parameter inside a try block that swallows every exception, so bad or partial input leaves
 * defaults in place and the call still runs with them. Share results go back to the script through
 * HandleMessageUtils.doCallback. share and openAppStore use MainActivity.inst, so they need the
 * activity to have finished onCreate.
 */
package demo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.share.TapTapShareBuilder;
import com.taptap.sdk.update.TapTapUpdate;

import demo.ad.AdMgr;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

/**
 * SDK集成管理类
 */
public class SdkMgr {
    private String TAG = "SDK";

    static private SdkMgr _inst;
    /**
     * Creates the single instance on first call and returns that same one afterwards.
     */
    static public SdkMgr inst() {
        if (_inst == null)
            _inst = new SdkMgr();
        return _inst;
    }

    /**
     * MainActivity.onActivityResult compares request codes with this value to report a share
     * result.
     */
    public static int SHARE_REQUEST_CODE = 10008;

    public void exitApp() {
        TapTapCompliance.exit();
        // The compliance exit runs first because System.exit ends the process and nothing after it
        // would run.
        System.exit(0);
    }

    public void callJS(String param) {
        ConchJNI.RunJS(param);
    }

    public void initSdk() {
        AdMgr.inst().initSdk();
    }

    public void doCompliance() {
        TaptapSdk.inst().doCompliance();
    }

    public void login() {
        TaptapSdk.inst().login();
    }

    /**
     * 自动检测更新提示升级
     */
    public void checkUpdate() {
        TapTapUpdate.checkForceUpdate();
    }

    /**
     * 上传成绩上排行榜
     */
    public void uploadScore(String param) {
        Log.d(TAG, "uploadScore=" + param);
        String key = "";
        int score = 0;
        // Fields are read in order and a failure keeps what was already read:
        // {"key":"lv","score":"12"} submits ("lv", 12), while a score of "12.5" fails parseInt, so
        // "lv" is submitted with 0.
        try {
            JSONObject json = new JSONObject(param);
            key = json.getString("key");
            score = Integer.parseInt(json.getString("score"));
        } catch (Exception e) {}
        TaptapSdk.inst().submitScore(key, score);
    }

    /**
     * 上传事件
     */
    public void uploadEvent(String param) {
        Log.d(TAG, "uploadEvent=" + param);
        String data = "";
        String type = "";
        try {
            JSONObject json = new JSONObject(param);
            type = json.getString("type");
            data = json.getString("data");
        } catch (Exception e) {}
        TaptapSdk.inst().submitEvent(type, data);
    }

    /**
     * 分享
     */
    public void share(String param) {
        Log.d(TAG, "share=" + param);
        String content = "";
        String title = "";
        try {
            JSONObject json = new JSONObject(param);
            title = json.getString("title");
            content = json.getString("content");
        } catch (Exception e) {}
        TapTapShareBuilder taptapShare = new TapTapShareBuilder();
        int shareResult = taptapShare.addTitle(title).addContents(content).build().share(MainActivity.inst);
        // Only a share result of 0 counts as success; -1 and every other value report false.
        if (shareResult == -1) {
            HandleMessageUtils.doCallback("share", false, 0);
        }else if (shareResult == 0) {
            HandleMessageUtils.doCallback("share", true, 0);
        }else {
            HandleMessageUtils.doCallback("share", false, 0);
        }
    }

    /**
     * 显示排行榜
     */
    public void showRank(String param) {
        Log.d(TAG, "showRank=" + param);
        String type = "";
        try {
            JSONObject json = new JSONObject(param);
            // key is read but not kept; if it is absent the exception skips reading type, which
            // stays empty.
            json.getString("key");
            type = json.getString("type");
        } catch (Exception e) {}
        TaptapSdk.inst().showLeaderboard(type);
    }

    /**
     * 评价好评
     */
    public void showReview() {

    }

    /**
     * 显示广告
     */
    public void showAd(String param) {
        Log.d(TAG, "showAd=" + param);
        boolean show = false;
        int type = 0;
        try {
            JSONObject json = new JSONObject(param);
            show = json.getBoolean("show");
            // parm holds JSON encoded as a string, so it is parsed a second time:
            // {"show":true,"parm":"{\"adtype\":2}"} gives showAd(true, 2), and a missing parm
            // still keeps show with type 0.
            JSONObject json2 = new JSONObject(json.getString("parm"));
            type = json2.getInt("adtype");
        } catch (Exception e) {}
        AdMgr.inst().showAd(show, type);
    }


    /**
     * 成就
     */
    public void setAchievement(String param) {
        Log.d(TAG, "doAchievement=" + param);
        String id = null;
        String action = null;
        try {
            JSONObject json = new JSONObject(param);
            // action is read before id, so a missing id still leaves action set; if parsing fails
            // earlier, action stays null and neither branch runs.
            action = json.getString("action");
            id = json.getString("id");
        } catch (Exception e) {}

        if ("unlock".equals(action)) {
            TapTapAchievement.unlock(id);
        }
        else if ("show".equals(action)) {
            TapTapAchievement.showAchievements();
        }
    }

    /**
     * 取SDK语言
     */
    public String getSystemLang() {
        // Always answers "zh", whatever the device language.
        return "zh";
    }

    /**
     * 打开appstore
     */
    public void openAppStore() {
        Context c = MainActivity.inst.getApplicationContext();
        String appPackageName = c.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        // Tries the Play Store app first; FLAG_ACTIVITY_NEW_TASK is needed because the start comes
        // from the application context, not an activity.
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(c.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
            return;
        }

        // 找不到google play, 用浏览器打开
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        // If this web intent does not resolve either, the method returns without opening anything.
        if (intent.resolveActivity(c.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
            return;
        }
    }

    /**
     * 记录错误日志
     */
    public void logError(String param) {
        Log.e(TAG, "errorInfo=" + param);
    }

    public void chat(String param) {
        TaptapSdk.inst().chat(param);
    }

    public void inviteFriend(String param) {
        TaptapSdk.inst().inviteFriend(param);
    }
}
