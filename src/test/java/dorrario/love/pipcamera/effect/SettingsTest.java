/*
 * Checks the settings screen: the disable-link checkbox and its stored opposite, the mail, store
 * and policy entries, the policy web page, and the reminder notification. click() taps a row of
 * the preference list, idles the main looper and returns the activity it started, if any.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dorrario.love.pipcamera.effect.utils.MudgalAlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MudgalSettingActivity start() {
        MudgalSettingActivity activity = Robolectric.buildActivity(MudgalSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent click(MudgalSettingActivity activity, int row) {
        ListView list = activity.getListView();
        // Passes the row's view, position and id, as a real tap on the list would.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstVisitUnchecksAndClickStoresDisableLinkOpposite() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The preference is stored as checked before the first visit, yet the first start shows it
        // unchecked.
        prefs.edit().putBoolean("checkbox_preference", true).commit();
        MudgalSettingActivity activity = start();
        assertNotNull(activity.getActionBar());
        CheckBoxPreference box = (CheckBoxPreference) activity.findPreference("checkbox_preference");
        assertFalse(box.isChecked());
        click(activity, 0);
        assertTrue(box.isChecked());
        // The checkbox and disableLink are kept opposite: checked stores false.
        assertFalse(prefs.getBoolean("disableLink", true));
        // A second start keeps the checked state, so the reset happens only on the first visit.
        activity = start();
        box = (CheckBoxPreference) activity.findPreference("checkbox_preference");
        assertTrue(box.isChecked());
        click(activity, 0);
        assertFalse(box.isChecked());
        assertTrue(prefs.getBoolean("disableLink", false));
    }

    @Test
    public void entriesStartMailChooserStorePageAndPolicy() {
        MudgalSettingActivity activity = start();
        Intent chooser = click(activity, 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        Intent store = click(activity, 2);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        Intent policy = click(activity, 3);
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
        WebView view = web.findViewById(R.id.webView1);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("privacy-policy"));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The page's client returns true for a followed link and loads it in the same view, so
        // links stay in the app's web page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://privacy.example/b"));
        assertEquals("http://privacy.example/b", shadowOf(view).getLastLoadedUrl());

        // From here on, starting an activity that no installed app handles fails, as the store
        // intent does in a test. Row 2 must then start nothing, without the failure escaping the
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(activity, 2));
    }

    @Test
    public void reminderNotificationOpensLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // Calls the receiver directly, as the alarm would, with an intent naming it.
        new MudgalAlarmReceiver().onReceive(app, new Intent(app, MudgalAlarmReceiver.class));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        // The posted notification's channel must exist; the receiver creates it before building on
        // Android O and later.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MudgalLauncherActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
