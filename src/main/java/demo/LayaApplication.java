/*
 * Keeps the running Application in the static field inst once onCreate runs, so other code can
 * reach it without a context.
 */
package demo;

import android.app.Application;
import android.content.Context;

public class LayaApplication extends Application {
    public static LayaApplication inst;

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
