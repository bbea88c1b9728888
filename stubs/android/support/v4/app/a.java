/*
 * Stand-in for the obfuscated support ActionBarDrawerToggle: listens to the stand-in DrawerLayout
 * (a(view) opened, b(view) closed), lets home toggle the left drawer (a(item)) and shows the
 * drawer image as the home indicator (a() syncs, a(configuration) syncs again).
 */
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class a implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerImageRes;

    public a(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImageRes = drawerImageRes;
    }

    @Override
    public void a(View drawerView) {
    }

    @Override
    public void b(View drawerView) {
    }

    /** syncState */
    public void a() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawerImageRes);
        }
    }

    /** onConfigurationChanged */
    public void a(Configuration configuration) {
        a();
    }

    /** onOptionsItemSelected: home opens a closed drawer and closes an open one. */
    public boolean a(MenuItem item) {
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (item.getItemId() != android.R.id.home || drawer == null) {
            return false;
        }
        if (drawerLayout.j(drawer)) {
            drawerLayout.i(drawer);
        } else {
            drawerLayout.e(Gravity.START);
        }
        return true;
    }
}
