// Stand-in for the game engine's script bridge: logs the scripts it is asked to run.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("StandIn", "RunJS " + script);
    }
}
