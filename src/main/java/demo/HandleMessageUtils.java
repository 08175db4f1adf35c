/*
 * Routes named messages from the game's script side to the SDK wrappers: handleSyncMessage answers
 * at once with a string, while handleAsyncMessage starts an operation whose result arrives later
 * through doCallback. The async path stores the caller's callback in one static field, and
 * doCallback reports through whichever callback was stored last, so an async call must come before
 * the result it expects.
 */
package demo;

import android.util.Log;

import layaair.game.browser.HandleMessageCallback;

public class HandleMessageUtils {
    private final static String LOG_TAG = "HandleMessageUtils";
    private final static String SDK_LOG_TAG = "SDK";
    static private HandleMessageCallback handlerCallback;

    /**
     * Returns the value of getSystemLang for that message and "ok" for every other name, including
     * names it does not know; message must not be null, because equals is called on it.
     */
    static public String handleSyncMessage(String message, String param) {
        Log.d(LOG_TAG, message + " " + param);

        if (message.equals("initSdk")) {
            TaptapSdk.inst().initSdk();
        }
        else if (message.equals("initSdk2")) {
            // Unlike initSdk, this goes through SdkMgr, which initializes the ad manager.
            SdkMgr.inst().initSdk();
        }
        else if (message.equals("checkUpdate")) {
            SdkMgr.inst().checkUpdate();
        }
        else if (message.equals("uploadScore")) {
            SdkMgr.inst().uploadScore(param);
        }
        else if (message.equals("uploadEvent")) {
            SdkMgr.inst().uploadEvent(param);
        }
        else if (message.equals("showRank")) {
            SdkMgr.inst().showRank(param);
        }
        else if (message.equals("setAchievement")) {
            SdkMgr.inst().setAchievement(param);
        }
        else if (message.equals("getSystemLang")) {
            return SdkMgr.inst().getSystemLang();
        }
        else if (message.equals("openAppStore")) {
            SdkMgr.inst().openAppStore();
        }
        else if (message.equals("exitApp")) {
            SdkMgr.inst().exitApp();
        }
        else if (message.equals("checkService")) {
            // nothing to do, just answer "ok"
        }
        else if (message.equals("errorInfo")) {
            SdkMgr.inst().logError(param);
        }else if (message.equals("chat")) {
            SdkMgr.inst().chat(param);
        }else if (message.equals("inviteFriend")) {
            SdkMgr.inst().inviteFriend(param);
        }
        return "ok";
    }

    static public void handleAsyncMessage(String message, String param, HandleMessageCallback callback) {
        Log.d(LOG_TAG, message + " " + param);
        // Overwritten on every async message, even one whose name matches no branch.
        handlerCallback = callback;

        if (message.equals("login")) {
            SdkMgr.inst().login();
        }
        else if (message.equals("showAd")) {
            SdkMgr.inst().showAd(param);
        }
        else if (message.equals("share")) {
            SdkMgr.inst().share(param);
        }
        else if (message.equals("doCompliance")) {
            SdkMgr.inst().doCompliance();
        }
    }

    static public void doCallback(String type, boolean ok, int age) {
        Log.d(SDK_LOG_TAG, "doCallback=" + type + "ok=" + ok);
        // For ok true this is {"code":1, "message":""}; login and ad send this JSON, share sends
        // "true" or "false", and doCompliance sends the age as text, e.g. "18". If no callback was
        // ever stored, or the type is none of the four, the result is dropped.
        String ret = String.format("{\"code\":%d, \"message\":\"%s\"}", ok ? 1 : 0, "");
        if (handlerCallback != null) {
            if (type.equals("login")) {
                handlerCallback.callback(ret);
            }
            else if (type.equals("ad")) {
                handlerCallback.callback(ret);
            }
            else if (type.equals("share")) {
                handlerCallback.callback(String.valueOf(ok));
            }
            else if (type.equals("doCompliance")) {
                handlerCallback.callback(String.valueOf(age));
            }
        }
    }
}
