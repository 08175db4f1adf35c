/*
 * Starts the main activity under Robolectric, then replays bridge messages read from a file, one
 * per line, and prints each answer or callback along with what the app logged or started. The file
 * path comes from the messages system property. report runs after every step, so each message's
 * output appears beneath it.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Index of the first log entry not yet printed, kept across report calls so each entry appears
     * once.
     */
    private int shown;

    private void report() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; shown < logs.size(); shown++) {
            ShadowLog.LogItem l = logs.get(shown);
            if (l.tag.equals("StandIn")) System.out.println("  did: " + l.msg);
            else if (l.type == Log.ERROR) System.out.println("  logged " + l.tag + ": " + l.msg);
        }
        // Pops each recorded activity start until none remain, so the next report shows only new
        // ones.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            System.out.println("  started: " + i.getAction() + " " + i.getDataString() + " " + i.getExtras());
    }

    @Test
    public void run() throws Exception {
        System.out.println("start: LayaApplication, MainActivity");
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The device has a web browser, no store app.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Without this resolve entry, the package manager finds no handler for the store page
        // link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName())), browser);
        report();
        List<String> async = Arrays.asList("login", "showAd", "share", "doCompliance");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            int sp = line.indexOf(' ');
            // Splits at the first space: login {} gives name login and param {}, while a line with
            // no space gives an empty param.
            String name = sp < 0 ? line : line.substring(0, sp), param = sp < 0 ? "" : line.substring(sp + 1);
            System.out.println("> " + name + " " + param);
            // Listed names reply through a callback; all others return an answer directly.
            if (async.contains(name)) {
                HandleMessageUtils.handleAsyncMessage(name, param, r -> System.out.println("  callback: " + r));
            } else {
                System.out.println("  answer: " + HandleMessageUtils.handleSyncMessage(name, param));
            }
            report();
        }
    }
}
