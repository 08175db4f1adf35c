/*
 * Robolectric tests of the game's MainActivity and of the message bridge in HandleMessageUtils
 * that the game calls by name. Each test starts from reset static state and a MainActivity
 * launched as the launcher. It then sends sync messages, which return a string, or async messages,
 * whose replies are collected in answers, and checks the results. The checks cover the
 * GameEngine's recorded calls, static fields exposed by the SDK classes, and "StandIn" log lines,
 * which did counts by prefix.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.login.*;
import com.taptap.sdk.relation.TapTapRelation;

import demo.ad.InterstitialAd;
import demo.ad.RewardVideoAd;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.Market.GameEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The JSON replies that async callbacks deliver for success (code 1) and failure (code 0).
     * REWARD_AD asks showAd for ad type 2 through a JSON string nested in its "parm" field.
     */
    private static final String OK = "{\"code\":1, \"message\":\"\"}", FAIL = "{\"code\":0, \"message\":\"\"}";
    private static final String REWARD_AD = "{\"show\":true,\"parm\":\"{\\\"adtype\\\":2}\"}";
    /**
     * Every async reply, in the order the bridge gave it. The tests assert the whole list, so an
     * extra or missing reply fails them.
     */
    private final List<String> answers = new ArrayList<>();
    private ActivityController<MainActivity> app;
    private MainActivity act;

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Before
    public void start() {
        // Static fields outlive a single test, so every singleton, flag and log the tests read is
        // reset before the activity is built. Otherwise a login, cached ad, event or score from
        // one test would leak into the next.
        ReflectionHelpers.setStaticField(TaptapSdk.class, "_inst", null);
        ReflectionHelpers.setStaticField(TapTapSdk.class, "options", null);
        RewardVideoAd._inst = null;
        TapAdSdk.config = null;
        TapTapLogin.logout();
        TapTapEvent.logged.clear();
        TapTapEvent.userId = null;
        TapTapLeaderboard.best.clear();
        TapTapRelation.prepared = false;
        // Compliance answers passed by default; one test switches it to 1001 to force the sign-out
        // path.
        TapTapCompliance.answerCode = TapTapCompliance.PASSED;
        app = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        act = app.get();
    }

    private String sync(String message, String param) {
        return HandleMessageUtils.handleSyncMessage(message, param);
    }

    private void async(String message, String param) {
        HandleMessageUtils.handleAsyncMessage(message, param, answers::add);
    }

    /**
     * Counts by prefix, so a shorter prefix also counts longer lines: "achievement" matches both
     * the unlock and the show line, giving 2.
     */
    private long did(String prefix) {
        return ShadowLog.getLogsForTag("StandIn").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    @Test
    public void startBuildsEngineAndForwardsLifecycle() {
        GameEngine engine = GameEngine.getInstance();
        assertSame(engine.game_plugin_get_view(), ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(act, JSBridge.mMainActivity);
        assertSame(act, MainActivity.inst);
        // Only request code 21 and permission code 19 are expected in engine.calls below; the
        // calls with code 5 must not reach the engine.
        act.onActivityResult(21, Activity.RESULT_OK, null);
        act.onActivityResult(5, Activity.RESULT_OK, null);
        act.onRequestPermissionsResult(19, new String[] {"p"}, new int[] {0});
        act.onRequestPermissionsResult(5, null, null);
        act.onTrimMemory(80);
        app.pause().stop().destroy();
        // The expected order: the option and init calls from create, then resume from setup, then
        // the forwarded calls, then pause and destroy from the controller. A stop is not
        // forwarded.
        assertEquals(Arrays.asList("option localize=false", "init 3 cache=" + act.getCacheDir().getPath(), "resume",
                "activityResult 21 -1", "permissions 19 [p] [0]", "trim 80", "pause", "destroy"), engine.calls);
        assertEquals(1, did("isNotch false"));
    }

    @Test
    public void duplicateLauncherInstanceFinishesUntouched() {
        GameEngine engine = GameEngine.getInstance();
        ActivityController<MainActivity> dup = Robolectric.buildActivity(MainActivity.class, launcher());
        // A launcher activity that is not the task root is a duplicate. It must finish during
        // create without replacing inst or destroying the shared engine.
        shadowOf(dup.get()).setIsTaskRoot(false);
        dup.create();
        assertTrue(dup.get().isFinishing());
        dup.destroy();
        assertSame(act, MainActivity.inst);
        assertFalse(engine.calls.contains("destroy"));
    }

    @Test
    public void bridgeAnswersAndCallbacks() {
        assertEquals("zh", sync("getSystemLang", ""));
        // An unknown sync message answers "ok", while an unknown async message adds no reply. The
        // four entries asserted below come only from the four doCallback calls.
        assertEquals("ok", sync("noSuchMessage", "x"));
        async("noSuchMessage", "");
        HandleMessageUtils.doCallback("login", true, 0);
        HandleMessageUtils.doCallback("ad", false, 0);
        HandleMessageUtils.doCallback("share", false, 0);
        HandleMessageUtils.doCallback("doCompliance", true, 18);
        // A login or ad callback is answered with OK or FAIL, a share with "true" or "false", and
        // a compliance callback with its code as text, here "18".
        assertEquals(Arrays.asList(OK, FAIL, "false", "18"), answers);
        SdkMgr.inst().callJS("onShare(true)");
        assertEquals(1, did("RunJS onShare(true)"));
    }

    @Test
    public void loginFailsBeforeInitThenSignsInOnce() {
        // The four login attempts are expected to answer FAIL, OK, OK, FAIL. Before initSdk login
        // fails. After it, login signs in, sets the event user id and prepares relation. With an
        // account already present, login answers OK without a new account or a second relation
        // setup. After logout with inst null, login fails.
        async("login", "");
        sync("initSdk", "");
        assertEquals("YOUR_CLIENT_ID", TapTapSdk.getOptions().getClientId());
        assertSame(act.getApplicationContext(), TapTapSdk.getContext());
        async("login", "");
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        assertEquals(account.getOpenId(), TapTapEvent.userId);
        assertTrue(TapTapRelation.prepared);
        TapTapRelation.prepared = false;
        async("login", "");
        assertSame(account, TapTapLogin.getCurrentTapAccount());
        assertFalse(TapTapRelation.prepared);
        TapTapLogin.logout();
        MainActivity.inst = null;
        async("login", "");
        assertEquals(Arrays.asList(FAIL, OK, OK, FAIL), answers);
    }

    @Test
    public void complianceChecksSignedInAccountAndSignsOutOn1001() {
        // Before init and login, doCompliance starts no check. Once signed in, the check runs with
        // the account's union id. Answer code 1001 signs the account out and replies "-1"; the
        // passed round adds no reply.
        async("doCompliance", "");
        assertEquals(0, did("compliance startup"));
        sync("initSdk", "");
        async("login", "");
        String unionId = TapTapLogin.getCurrentTapAccount().getUnionId();
        async("doCompliance", "");
        assertEquals(1, did("compliance startup " + unionId));
        TapTapCompliance.answerCode = 1001;
        async("doCompliance", "");
        assertNull(TapTapLogin.getCurrentTapAccount());
        assertEquals(Arrays.asList(OK, "-1"), answers);
    }

    @Test
    public void scoresAndRanksOnlyWhenSignedIn() {
        // Before login, neither uploading a score nor opening a rank has any effect. After login,
        // the score is stored under the fixed leaderboard id asserted below, and type friend opens
        // "friends" while type all opens "public".
        String score = "{\"key\":\"k\",\"score\":\"120\"}", friends = "{\"key\":\"k\",\"type\":\"friend\"}";
        sync("initSdk", "");
        sync("uploadScore", score);
        sync("showRank", friends);
        assertTrue(TapTapLeaderboard.best.isEmpty());
        assertEquals(0, did("open leaderboard"));
        async("login", "");
        sync("uploadScore", score);
        sync("showRank", friends);
        sync("showRank", "{\"key\":\"k\",\"type\":\"all\"}");
        assertEquals(120, (int) TapTapLeaderboard.best.get("rxsckmkrzfyddqvyzd"));
        assertEquals(1, did("open leaderboard rxsckmkrzfyddqvyzd friends"));
        assertEquals(1, did("open leaderboard rxsckmkrzfyddqvyzd public"));
    }

    @Test
    public void eventsAchievementsAndBadJson() {
        sync("uploadEvent", "{\"type\":\"level_up\",\"data\":\"5\"}");
        // The "type" field becomes the event name, and the remaining fields are logged as its
        // properties.
        assertEquals(Arrays.asList("level_up {\"data\":\"5\"}"), TapTapEvent.logged);
        sync("setAchievement", "{\"action\":\"unlock\",\"id\":\"a1\"}");
        sync("setAchievement", "{\"action\":\"show\"}");
        // Malformed JSON is dropped without logging, which keeps the "achievement" count at 2.
        sync("setAchievement", "{action");
        assertEquals(1, did("achievement unlock a1"));
        assertEquals(1, did("achievement show"));
        assertEquals(2, did("achievement"));
    }

    @Test
    public void rewardAdShowsOnceCachedAndIsDisposedOnDestroy() {
        // initSdk2 initialises the ad SDK and prepares the reward ad. showAd replies OK once and
        // logs the request's space id and reward. After destroy the cached ad is disposed, and a
        // later showAd shows nothing, so the count stays at 1.
        sync("initSdk2", "");
        async("showAd", REWARD_AD);
        assertEquals(Arrays.asList(OK), answers);
        assertEquals(1, did("show reward video space 1054066 reward 1 Gem"));
        TapRewardVideoAd ad = RewardVideoAd.inst().rewardAd;
        app.pause().stop().destroy();
        assertTrue(ad.disposed);
        RewardVideoAd.inst().showAd();
        assertEquals(1, did("show reward video"));
    }

    @Test
    public void shownRewardAdIsNotShownAgainBeforeTheReloadIsCached() {
        sync("initSdk2", "");
        List<TapAdNative.RewardVideoAdListener> held = new ArrayList<>();
        // This loader lets a load through only while no ad is cached and holds the listener
        // otherwise. The reload started after the first show is therefore held. Calling
        // onRewardVideoAdLoad without onRewardVideoCached on it leaves that reload loaded but not
        // cached, so the second showAd must not show.
        ReflectionHelpers.setField(RewardVideoAd.inst(), "tapAdNative", new TapAdNative() {
            @Override
            public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
                if (RewardVideoAd.inst().rewardAd == null) super.loadRewardVideoAd(request, listener);
                else held.add(listener);
            }
        });
        async("showAd", REWARD_AD);
        held.get(0).onRewardVideoAdLoad(null);
        async("showAd", REWARD_AD);
        assertEquals(1, did("show reward video"));
    }

    @Test
    public void adLoadErrorsRetryUpToThreeLoads() {
        // Without initSdk2 the ad config is null, so each load errors. The ad is loaded 3 times in
        // all and then stops without replying.
        async("showAd", REWARD_AD);
        assertEquals(3, RewardVideoAd.inst().loadCount);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void adSdkInitAsksOnlyMissingPermissionsAndInterstitialShows() {
        // READ_PHONE_STATE is granted beforehand, so the ad SDK's request may only list location
        // and storage.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sync("initSdk2", "");
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(act).getLastRequestedPermission().requestedPermissions));
        InterstitialAd.inst().loadAd();
        InterstitialAd.inst().showAd();
        assertEquals(1, did("show interstitial space 1054067"));
    }

    @Test
    public void shareSendsTitleAndContents() {
        // Share starts an activity for result with request code 10008 and the title and content as
        // extras. The expected replies are two "true" from the first share, whose result comes
        // back cancelled, and "false" once inst is null.
        async("share", "{\"title\":\"T\",\"content\":\"C\"}");
        ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(10008, sent.requestCode);
        assertEquals("T", sent.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("C", sent.intent.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(act).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        MainActivity.inst = null;
        async("share", "{}");
        assertEquals(Arrays.asList("true", "true", "false"), answers);
    }

    @Test
    public void updateErrorInfoChatAndInvite() {
        sync("initSdk", "");
        async("login", "");
        sync("checkUpdate", "");
        sync("errorInfo", "boom");
        sync("chat", "f1");
        sync("inviteFriend", "x");
        assertEquals(1, did("update check for client YOUR_CLIENT_ID"));
        assertTrue(ShadowLog.getLogsForTag("SDK").stream().anyMatch(l -> l.msg.equals("errorInfo=boom")));
        assertEquals(1, did("relation open messenger code 0"));
        assertEquals(1, did("relation open game invite code 0"));
    }

    @Test
    public void exitAppExitsAfterComplianceExit() {
        SecurityManager old = System.getSecurityManager();
        // System.exit is turned into a SecurityException carrying its status, so exitApp can be
        // checked for status 0 without stopping the JVM. checkPermission allows everything else,
        // and the old manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            sync("exitApp", "");
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The compliance exit must already have run when exit is called, since the call never
        // returns.
        assertEquals(1, did("compliance exit"));
    }

    /**
     * Makes the package manager resolve a VIEW intent for the uri. pkg null registers an intent
     * without a package, as a browser would match.
     */
    private void store(String uri, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg), info);
    }

    @Test
    public void appStoreOpensMarketElseWebElseNothing() {
        // The three calls trace the fallback. With nothing resolvable no activity starts. With
        // only the web page resolvable it opens. Once the Play Store package can take the market
        // uri, that uri is preferred over the web page.
        sync("openAppStore", "");
        assertNull(shadowOf(act.getApplication()).getNextStartedActivity());
        String id = act.getPackageName(), web = "https://play.google.com/store/apps/details?id=" + id;
        String market = "market://details?id=" + id;
        store(web, null);
        sync("openAppStore", "");
        assertEquals(web, shadowOf(act.getApplication()).getNextStartedActivity().getDataString());
        store(market, "com.android.vending");
        sync("openAppStore", "");
        assertEquals(market, shadowOf(act.getApplication()).getNextStartedActivity().getDataString());
    }
}
