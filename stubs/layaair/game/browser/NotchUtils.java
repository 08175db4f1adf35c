// Stand-in for the game engine's notch helper: reads the window's display cutout.
package layaair.game.browser;

import android.app.Activity;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class NotchUtils {
    private static DisplayCutout cutout(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean isNotch(Activity activity) {
        boolean notch = cutout(activity) != null;
        Log.i("StandIn", "isNotch " + notch);
        return notch;
    }

    public static int getSafeHeight(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        int height = cutout == null ? 0 : cutout.getSafeInsetTop();
        Log.i("StandIn", "safeHeight " + height);
        return height;
    }
}
