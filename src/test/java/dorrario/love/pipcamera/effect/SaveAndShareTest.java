/*
 * Covers saving from the editor and the share screen's buttons. save() routes AsyncTask work to a
 * paused executor, taps Done and runs the queued work. It then idles the main looper so the
 * post-execute step runs, and returns the activity started, or null if none. share() opens the
 * share screen on a fresh 64-pixel picture.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {

    @Before
    public void clearProviderCache() throws Exception {
        Editor.forgetProviderRoots();
    }

    private static Intent save(MudgalApplyEffectActivity editor) {
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Both steps are needed: runAll does the background save, and only idling the looper
        // delivers the result that starts the share screen.
        tasks.runAll();
        ShadowLooper.idleMainLooper();
        return shadowOf(editor).getNextStartedActivity();
    }

    private static MudgalShareActivity share() throws Exception {
        Intent intent = new Intent().putExtra("imagePath", Editor.pictureFile(64).getPath());
        return Robolectric.buildActivity(MudgalShareActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesTwiceAndOpensShare() throws Exception {
        MudgalApplyEffectActivity editor = Editor.open().get();
        View view = editor.findViewById(R.id.sticker_view_container);
        File dir = new File(Environment.getExternalStorageDirectory(), "PipCameraEffect");
        for (int n = 0; n < 2; n++) {
            Intent share = save(editor);
            // Each save takes the next number: in the same editor the first save writes
            // pip_camera_0.png and the second pip_camera_1.png.
            File file = new File(dir, "pip_camera_" + n + ".png");
            assertEquals(MudgalShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals(file.getPath(), share.getStringExtra("imagePath"));
            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            // The saved picture has the sticker container's size, not the source picture's.
            assertEquals(view.getWidth() + "x" + view.getHeight(), saved.getWidth() + "x" + saved.getHeight());
            // The picture's pixel at (10, 10) is the top-left quarter value 0xffe53935 less (10 +
            // 10) % 32 = 20, which gives 0xffe53921.
            assertEquals(0xffe53921, saved.getPixel(10, 10));
            // The nth broadcast is the media scan for the nth saved file.
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(n);
            assertEquals(Uri.fromFile(file), scan.getData());
        }
    }

    @Test
    public void noStorageGivesToast() throws Exception {
        MudgalApplyEffectActivity editor = Editor.open().get();
        // Storage goes away only after the editor has opened, so it is the save step that meets
        // the missing storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(save(editor));
        assertEquals("Error! No SD card found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppGetsContentUri() throws Exception {
        MudgalShareActivity activity = share();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Registering the package makes the WhatsApp button take its send path.
        shadowOf(activity.getPackageManager()).installPackage(info);
        activity.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        File picture = new File(activity.getIntent().getStringExtra("imagePath"));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The content URI must serve the same bytes as the file on disk.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void facebookToastOthersChooser() throws Exception {
        MudgalShareActivity activity = share();
        activity.findViewById(R.id.facebook).performClick();
        // Facebook is not installed here, so nothing starts and a toast says so.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please install Facebook first", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.others).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backOrHomeTwiceLeaves() throws Exception {
        MudgalShareActivity activity = share();
        // The first back does not leave the screen; only the second finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh screen keeps the home presses from being counted together with the back presses.
        activity = share();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
