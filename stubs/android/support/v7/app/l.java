/*
 * Stand-in for the obfuscated support AppCompatDialog: the platform Dialog.
 */
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;

public class l extends Dialog {

    public l(Context context, int theme) {
        super(context, theme);
    }
}
