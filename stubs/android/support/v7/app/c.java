/*
 * Stand-in for the obfuscated support AppCompatActivity the app extends: f() is the action bar,
 * a(toolbar) sets the toolbar as the action bar, e() is the support fragment manager.
 */
package android.support.v7.app;

import android.support.v4.app.m;
import android.support.v7.widget.Toolbar;

public class c extends AppCompatActivity {

    public a f() {
        return getSupportActionBar();
    }

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public m e() {
        return new m(getSupportFragmentManager());
    }
}
