/*
 * Stand-in for the support library's AppCompatActivity, whose obfuscated build the app calls and
 * no registry serves: a FragmentActivity whose action bar is the platform's.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    private a supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    /** The window's action bar, or null when the theme has none and no toolbar was set. */
    public a getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        if (supportActionBar == null && actionBar != null) {
            supportActionBar = new a(actionBar);
        }
        return supportActionBar;
    }
}
