// Stand-in for the game engine's script bridge: records the scripts it is asked to run.
package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    public static void RunJS(String script) {
        scripts.add(script);
        Log.i("StandIn", "RunJS " + script);
    }
}
