/*
 * Wraps the TapTap SDK for the game behind one lazily created instance. initSdk builds the core,
 * compliance, event and achievement options and starts the SDK with the application context of
 * MainActivity.inst. It also registers leaderboard and share logging callbacks. login either
 * reuses the account already signed in or starts a scope login. Each success sets isAuthenticated,
 * tags analytics events with the account's open ID and reports through HandleMessageUtils.
 * submitScore and showLeaderboard do nothing until a login has succeeded, and doCompliance starts
 * the compliance check only when an account is present.
 */
package demo;

import android.util.Log;

import com.taptap.sdk.achievement.TapAchievementCallback;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.achievement.TapTapAchievementResult;
import com.taptap.sdk.achievement.options.TapTapAchievementOptions;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardShareCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.relation.TapTapRelation;
import com.taptap.sdk.relation.TapTapRelationCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaptapSdk {
    /**
     * Reset to false at the start of every login and set true only on a success path, so after a
     * failed or cancelled login submitScore and showLeaderboard return without doing anything.
     */
    private boolean isAuthenticated; //登录成功
    private boolean isDoLogin; //已完成登录
    private String TAG = "SDK";
    /**
     * The one leaderboard used both for submitting scores and for opening the board view.
     */
    private String leaderboardid = "rxsckmkrzfyddqvyzd";
    /**
     * Creates the instance on first call and returns it afterwards; the login flags live on it, so
     * callers must reach it through here to see the current login state.
     */
    public static TaptapSdk inst(){
        if(_inst == null){
            _inst = new TaptapSdk();
        }
        return _inst;
    }

    /**
     * Needs MainActivity.inst to be set, since its application context is passed to
     * TapTapSdk.init. Also clears isDoLogin but leaves isAuthenticated unchanged.
     */
    public void initSdk(){
        this.isDoLogin = false;
        TapTapSdkOptions options = new TapTapSdkOptions(
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_TOKEN",
            0
        );


        options.setScreenOrientation(0);

        options.setEnableLog(false);

        TapTapComplianceOptions complianceOptions =
            new TapTapComplianceOptions(
                true,
                true
            );

        TapTapEventOptions eventOptions =
            TapTapEventOptions.builder()
                .channel("taptap")
                .autoIAPEventEnabled(false)
                .overrideBuiltInParameters(false)
                .properties(new JSONObject())
                .disableAutoLogDeviceLogin(false)
                .disableReflectionOAID(true)
                .setOaidCert("cert")
                .build();

        TapTapAchievementOptions achievementOptions = new TapTapAchievementOptions(true);

        // The four option objects built above go in together in this one call; nothing else in
        // this class initializes the SDK.
        TapTapSdk.init(
            MainActivity.inst.getApplicationContext(),
            options,
            complianceOptions,
            eventOptions,
            achievementOptions
        );

        //排行榜回调
        TapTapLeaderboardCallback leaderboardCallback =
            new TapTapLeaderboardCallback() {
                @Override
                public void onLeaderboardResult(int code, String message) {
                    // Every leaderboard result is logged at debug level except code 500102, which
                    // is dropped without a log line.
                    if (code != 500102) {
                        Log.d(TAG + ":Leaderboard", "code: " + code + ", message: " + message);
                    }
                }
            };
        TapTapLeaderboard.registerLeaderboardCallback(leaderboardCallback);

        //注册分享回调
        TapTapLeaderboard.setShareCallback(
            new TapTapLeaderboardShareCallback() {
                @Override
                public void onShareSuccess(String s) {
                    Log.e(TAG + ":Leaderboard", " share ok");
                }

                @Override
                public void onShareFailed(Throwable throwable) {
                    Log.e(TAG + ":Leaderboard", " share fail", throwable);
                }
            });

        //成就回调
        TapAchievementCallback achievementCallback =
            new TapAchievementCallback() {
                @Override
                public void onAchievementSuccess(int screen, TapTapAchievementResult tapTapAchievementResult) {

                }

                @Override
                public void onAchievementFailure(String s, int i, String s1) {

                }
            };
        TapTapAchievement.registerCallback(achievementCallback);
        //注销
        TapTapAchievement.unregisterCallback(achievementCallback);

        //关系链回调
        TapTapRelationCallback relationCallback =
            new TapTapRelationCallback() {
                @Override
                public void onMessengerCodeResult(int i) {

                }

                @Override
                public void onUnreadMessageCountChanged(int i, int i1) {

                }

                @Override
                public void onNewFansCountChanged(int i, int i1) {

                }
            };
        TapTapRelation.registerRelationCallback(relationCallback);
        //注销
        TapTapRelation.unregisterRelationCallback(relationCallback);

    }

    /**
     * The callback is registered before startup so the result of that startup reaches it. With no
     * signed-in account the callback is still registered but no check is started.
     */
    public void doCompliance(){
        TapTapCompliance.registerComplianceCallback(
            new TapTapComplianceCallback() {
                @Override
                public void onComplianceResult(int code, Map<String, ?> info) {
                    // Codes 1200 and 1000 both end the app through SdkMgr; 1001 signs the user out
                    // and reports doCompliance as failed with -1; any other code is ignored.
                    switch (code) {
                        case 1200:
                            SdkMgr.inst().exitApp();
                            break;

                        case 1000:
                            SdkMgr.inst().exitApp();
                            break;

                        case 1001:
                            TapTapLogin.logout();
                            HandleMessageUtils.doCallback("doCompliance", false, -1);
                            break;
                    }
                }
            }
        );

        // The compliance check is keyed by the account's union ID, while the analytics user ID
        // uses the open ID.
        TapTapAccount tapAccount = TapTapLogin.getCurrentTapAccount();
        if (tapAccount != null) {
            String unionId =
                tapAccount.getUnionId();
            TapTapCompliance.startup(MainActivity.inst, unionId);
        }
    }

    public void login(){
        this.isAuthenticated = false;
        this.isDoLogin = false;

        // An account already signed in counts as logged in at once and reports success
        // synchronously; unlike the interactive path it does not call TapTapRelation.prepare.
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if( account != null){
            account.getAccessToken();
            isAuthenticated = true;
            isDoLogin = true;
            setUserId(account.getOpenId());
            HandleMessageUtils.doCallback("login",this.isAuthenticated,0);
            return;
        }
        String[] scopes = {"public_profile"};
        TapTapLogin.loginWithScopes(MainActivity.inst, scopes, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount tapTapAccount) {
                isAuthenticated = true;
                isDoLogin = true;
                setUserId(tapTapAccount.getOpenId());
                HandleMessageUtils.doCallback("login",isAuthenticated,0);
                // Relation setup runs only after an interactive login, after the game has already
                // been told of success.
                TapTapRelation.prepare();

            }

            @Override
            public void onFail(TapTapException e) {
                // Failure and cancel report the same result, false with 0; isAuthenticated keeps
                // the false set at the top of login.
                HandleMessageUtils.doCallback("login",false,0);
            }

            @Override
            public void onCancel() {
                HandleMessageUtils.doCallback("login",false,0);
            }
        });
    }

    /**
     * Sends the ID to the event SDK twice: as the user ID itself and inside a JSON object under
     * "key". If put throws, the trace is printed and the call still goes out with an empty object.
     */
    private void setUserId(String userId){
        JSONObject obj = new JSONObject();
        try{
            obj.put("key", userId);
        }catch(Exception e){
            e.printStackTrace();
        }
        TapTapEvent.setUserId(userId,obj);
    }

    /**
     * Logs eventName with the data string wrapped as {"data": data}; as in setUserId, a failed put
     * still logs the event, with an empty object.
     */
    public void submitEvent(String eventName, String data){
        JSONObject obj = new JSONObject();
        try{
           obj.put("data",data) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        TapTapEvent.logEvent(eventName,obj);
    }

    /**
     * Before a successful login this returns silently. Otherwise one score item for the fixed
     * leaderboard is sent, and the outcome is only written to the log; the game gets no callback.
     */
    public void submitScore(String userId, int score) {
        if(!isAuthenticated) return;

        List<SubmitScoresRequest.ScoreItem> scores = Arrays.asList(
            new SubmitScoresRequest.ScoreItem(
                leaderboardid,
                score)
        );
        TapTapLeaderboard.submitScores(
            scores,
            new TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                @Override
                public void onSuccess(SubmitScoresResponse result) {
                    Log.d("Leaderboard", "提交成功: " + result);
                }

                @Override
                public void onFailure(int code, String message) {
                    Log.e("Leaderboard", "提交失败: code=" + code + ", message=" + message);
                }
            });
    }

    /**
     * Does nothing before login. type "friend" opens the friends ranking and any other value opens
     * the public one, while a null type throws NullPointerException from equals.
     */
    public void showLeaderboard(String type){
        if(!isAuthenticated) return;

        String rankType = "public";
        if(type.equals("friend")) rankType = "friends";
        TapTapLeaderboard.openLeaderboard(
            MainActivity.inst,
            leaderboardid,
            rankType
        );
    }

    public void chat(String friendId){
        TapTapRelation.startMessenger();
    }
    public void inviteFriend(String param){
        TapTapRelation.inviteGame();
    }

    private static TaptapSdk _inst;
}
