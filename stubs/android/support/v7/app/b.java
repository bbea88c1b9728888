/*
 * Stand-in for the obfuscated support AlertDialog and its builder (b.a), on the platform
 * AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b extends AlertDialog {

    protected b(Context context, int theme) {
        super(context, theme);
    }

    /** The builder: each setter goes straight to the one dialog it builds. */
    public static class a {

        private final b dialog;

        public a(Context context) {
            this(context, 0);
        }

        public a(Context context, int theme) {
            dialog = new b(context, theme);
        }

        /** setIcon */
        public a a(int iconId) {
            dialog.setIcon(iconId);
            return this;
        }

        /** setTitle */
        public a a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** setMessage */
        public a b(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** setCancelable */
        public a a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** setView */
        public a b(View view) {
            dialog.setView(view);
            return this;
        }

        /** setPositiveButton */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** setNegativeButton */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** setNeutralButton */
        public a c(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, text, listener);
            return this;
        }

        /** create */
        public b b() {
            return dialog;
        }

        /** show */
        public b c() {
            dialog.show();
            return dialog;
        }
    }
}
