// Stand-in for the game engine (no script runtime here): a plain view that records what reaches it.
package layaair.game.Market;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static GameEngine instance;
    public IPluginRuntimeProxy proxy;
    public final Map<String, String> options = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    private final View view;

    public GameEngine(Context context) {
        view = new View(context);
        instance = this;
    }

    public static GameEngine getInstance() {
        return instance;
    }

    private void record(String call) {
        calls.add(call);
        Log.i("StandIn", "engine " + call);
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
        record("option " + key + "=" + value);
    }

    @Override
    public void game_plugin_init(int threads) {
        record("init " + threads + " cache=" + proxy.getCacheDir());
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        record("pause");
    }

    @Override
    public void game_plugin_onResume() {
        record("resume");
    }

    @Override
    public void game_plugin_onDestroy() {
        record("destroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("activityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        record("permissions " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onTrimMemory(int level) {
        record("trim " + level);
    }
}
