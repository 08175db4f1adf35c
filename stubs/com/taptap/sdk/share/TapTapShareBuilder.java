// Stand-in for the platform SDK's share: hands title and contents to the system's send intent.
package com.taptap.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class TapTapShareBuilder {
    public static final int REQUEST_CODE = 10008;
    private String title;
    private String contents;

    public TapTapShareBuilder addTitle(String title) {
        this.title = title;
        return this;
    }

    public TapTapShareBuilder addContents(String contents) {
        this.contents = contents;
        return this;
    }

    public TapTapShareBuilder build() {
        return this;
    }

    public int share(Activity activity) {
        if (activity == null) {
            Log.i("StandIn", "share failed: no activity");
            return -1;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_TEXT, contents);
        activity.startActivityForResult(send, REQUEST_CODE);
        Log.i("StandIn", "share " + title + ": " + contents);
        return 0;
    }
}
