/*
 * Exercises the launcher: its two-page pager with dot and arrow indicators, the rate and apps
 * dialogs driven by a run count, the one-time reminder alarm, the storage permission refusal and
 * the settings button. start() builds, resumes and idles a fresh launcher. Preferences and
 * scheduled alarms persist between start() calls within one test, which lets one test play several
 * runs of the app.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import dorrario.love.pipcamera.effect.fragment.ImageSourceFragment;
import dorrario.love.pipcamera.effect.fragment.PlaceholderGalleryFragment;
import dorrario.love.pipcamera.effect.utils.MudgalAlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class MudgalLauncherActivityTest {

    private MudgalLauncherActivity start() {
        MudgalLauncherActivity activity = Robolectric.buildActivity(MudgalLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Reads one dot's centre pixel, taking the dots as a centred row spaced one view height apart.
     * With width 100, height 10 and dot 1, x = 45 + 10 = 55 and y = 5.
     */
    private static int dotColor(View indicator, int dot) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        float spacing = indicator.getHeight();
        return bitmap.getPixel((int) ((indicator.getWidth() - spacing) / 2f + dot * spacing), indicator.getHeight() / 2);
    }

    /**
     * Native graphics mode is needed so that drawing the indicator yields real pixels for dotColor
     * to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsBothPagesAndTheIndicatorsFollowThePage() {
        MudgalLauncherActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ImageSourceFragment);
        View indicator = activity.findViewById(R.id.activity_tutorial_indicator);
        int current = dotColor(indicator, 0);
        int other = dotColor(indicator, 1);
        // The current dot must be drawn differently from the other, or the swap checked after
        // paging would prove nothing.
        assertTrue(current != other);

        View arrows = activity.findViewById(R.id.viewPagerArrowIndicator);
        // Child 2 of the arrow row is used as the forward arrow; on the last page it hides and
        // child 0 shows.
        View next = ((android.view.ViewGroup) arrows).getChildAt(2);
        next.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof PlaceholderGalleryFragment);
        assertEquals(current, dotColor(indicator, 1));
        assertEquals(other, dotColor(indicator, 0));
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) arrows).getChildAt(0).getVisibility());
    }

    @Test
    public void rateDialogOnRunThreeAndAppsDialogOnRunFourUntilAnswered() {
        start();
        start();
        // After two runs no dialog has been shown yet.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(rate);
        start();
        rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Agreeing to rate opens the store page for the app's own package.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Resetting here means the latest dialog read next can only come from the fourth run.
        ShadowDialog.reset();
        MudgalLauncherActivity fourth = start();
        AlertDialog apps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(apps.isShowing());
        apps.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        ShadowDialog.reset();
        for (int run = 5; run <= 12; run++) {
            start();
        }
        // After the neutral answer on run four, eight more runs show nothing, and the never
        // preference is stored as true.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(fourth).getBoolean("never", false));
    }

    @Test
    public void schedulesTheReminderOnceOverTwoStarts() {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        start();
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(MudgalAlarmReceiver.class.getName(), shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        // With the list emptied, a second start that scheduled again would show up as a new entry.
        // Finding none means the launcher remembers the earlier scheduling.
        shadowOf(alarmManager).getScheduledAlarms().clear();
        start();
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void refusedStoragePermissionShowsItsToast() {
        MudgalLauncherActivity activity = start();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The launcher asks for two permissions, the second being storage writing. The result is
        // fed back with request code 1 and both permissions denied.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        MudgalLauncherActivity activity = start();
        activity.findViewById(R.id.setting_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MudgalSettingActivity.class.getName(), started.getComponent().getClassName());
    }
}
