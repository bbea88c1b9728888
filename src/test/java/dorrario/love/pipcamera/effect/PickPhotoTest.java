/*
 * Follows a picture from the launcher's gallery, camera and my-creations buttons to the next
 * screen. click() creates one launcher per test and clears what its setup started, so the intent
 * it returns is the one the button started. result() hands a result back to the launcher and
 * returns the activity started in answer. FileProvider roots are forgotten before each test so
 * they point at this test's storage.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoTest {

    private MudgalLauncherActivity launcher;

    @Before
    public void forgetOldRoots() throws Exception {
        Editor.forgetProviderRoots();
    }

    private Intent click(int button) {
        if (launcher == null) {
            launcher = Robolectric.setupActivity(MudgalLauncherActivity.class);
            shadowOf(launcher).clearNextStartedActivities();
        }
        launcher.findViewById(button).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    private Intent result(Intent started, int code, Intent data) {
        shadowOf(launcher).receiveResult(started, code, data);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void galleryPickOpensEditor() throws Exception {
        File picked = Editor.pictureFile(320);
        // A cancelled pick (result code 0, no data) starts nothing. Only the RESULT_OK pick
        // carrying the file's URI opens the editor.
        assertNull(result(click(R.id.gallery_button), 0, null));
        Intent editor = result(click(R.id.gallery_button), -1, new Intent().setData(Uri.fromFile(picked)));
        // The editor gets a copy in the PipCameraTemp folder rather than the picked file itself.
        File dir = new File(editor.getStringExtra("imagePath")).getParentFile();
        assertEquals("PipCameraTemp", dir.getName());
        ImageView view = Robolectric.buildActivity(MudgalApplyEffectActivity.class, editor).setup().get()
                .findViewById(R.id.apply_effect_imageview);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int size = launcher.getResources().getDisplayMetrics().widthPixels;
        // The editor shows a square of the screen's width whatever the picked picture's size.
        assertEquals(size + "x" + size, bitmap.getWidth() + "x" + bitmap.getHeight());
        assertEquals(BitmapFactory.decodeFile(picked.getPath()).getPixel(300, 9), bitmap.getPixel(300, 9));
        // The temp folder is empty once the editor is set up, so the copy does not outlive
        // loading.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void cameraPhotoOpensEditor() throws Exception {
        Intent camera = click(R.id.camera_button);
        try (OutputStream out = launcher.getContentResolver()
                .openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(7);
        }
        // A length of 1 shows the editor is handed exactly the file written through that URI.
        assertEquals(1, new File(result(camera, -1, null).getStringExtra("imagePath")).length());
    }

    @Test
    public void myCreationsSharesTappedPicture() throws Exception {
        Intent open = click(R.id.my_creations_button);
        File dir = new File(Environment.getExternalStorageDirectory(), "PipCameraEffect");
        dir.mkdirs();
        // The renames leave the creations folder holding two pictures of different widths, 40 and
        // 80 pixels.
        Editor.pictureFile(40).renameTo(new File(dir, "a"));
        Editor.pictureFile(80).renameTo(new File(dir, "b"));
        MudgalPipCameraGallery gallery = Robolectric.buildActivity(MudgalPipCameraGallery.class, open).setup().get();
        GridView grid = gallery.findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        assertEquals(grid.getColumnWidth(), grid.getChildAt(0).getWidth());
        shadowOf(grid).performItemClick(1);
        Uri stream = ((Intent) shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Comparing with the tapped tile's own drawable ties the shared stream to that tile
        // without depending on the folder's listing order.
        assertEquals(((ImageView) grid.getChildAt(1)).getDrawable().getIntrinsicWidth(),
                BitmapFactory.decodeStream(gallery.getContentResolver().openInputStream(stream)).getWidth());
    }

    @Test
    public void noStorageToast() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Robolectric.setupActivity(MudgalPipCameraGallery.class);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }
}
