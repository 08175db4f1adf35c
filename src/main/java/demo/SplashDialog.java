/*
 * Dialog subclass adding nothing but a context constructor.
 */
package demo;

import android.app.Dialog;
import android.content.Context;

public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context);
    }
}
