/*
 * Drives the editor's effect strip: each test opens the editor on the four-quarter picture, taps
 * tiles and reads back the preview's bitmap. Setup makes background effect work run on the calling
 * thread, so idling the main looper after a tap is enough for the result to be shown. Setup also
 * keeps the first bitmap shown, so later results can be compared with it.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    private ImageView preview;
    private Gallery strip;
    private Bitmap original;

    @Before
    public void openStrip() throws Exception {
        // With a direct executor, the effect tasks finish inside the call that starts them, so no
        // separate drain is needed.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        openStrip(Editor.open().get());
        original = shown();
    }

    private void openStrip(MudgalApplyEffectActivity activity) {
        preview = activity.findViewById(R.id.apply_effect_imageview);
        activity.findViewById(R.id.effect_button).performClick();
        ShadowLooper.idleMainLooper();
        strip = activity.findViewById(R.id.galleryFilter);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    private ImageView tile(int position) {
        // The gallery holds children only for visible positions, so the child index is the
        // position minus the first visible one. tap() scrolls first so that the child exists.
        return (ImageView) strip.getChildAt(position - strip.getFirstVisiblePosition());
    }

    private int icon(int position) {
        // Gives the resource id the tile's drawable was made from, which tells the plain icon
        // apart from its hover variant.
        return shadowOf(tile(position).getDrawable()).getCreatedFromResId();
    }

    /** Scrolls the strip to the tile, taps it and returns the preview's pixels. */
    private int[] tap(int position) {
        strip.setSelection(position);
        ShadowLooper.idleMainLooper();
        strip.performItemClick(tile(position), position, position);
        ShadowLooper.idleMainLooper();
        return pixels(shown());
    }

    private static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        return pixels;
    }

    @Test
    public void tilesApplyTwentyDistinctEffects() {
        int[] source = pixels(original);
        int w = original.getWidth();
        // The array has 21 slots so that results[i] belongs to tile i; slot 0 stays unused.
        int[][] results = new int[21][];
        for (int i = 1; i <= 20; i++) {
            results[i] = tap(i);
            assertFalse("tile " + i, Arrays.equals(source, results[i]));
            for (int j = 1; j < i; j++) {
                assertFalse("tiles " + j + ", " + i, Arrays.equals(results[j], results[i]));
            }
        }
        for (int i = 0; i < source.length; i++) {
            // Tile 9 mirrors the picture left to right: the source index is the row start plus w -
            // 1 - x. With w = 4 and i = 5, row start 4 and x = 1 give source index 6.
            assertEquals(source[i - i % w + w - 1 - i % w], results[9][i]);
            int grey = results[13][i];
            assertEquals(Color.red(grey), Color.green(grey));
            assertEquals(Color.red(grey), Color.blue(grey));
        }
        // Equal channels alone would also pass for a flat fill; different first and last pixels
        // show that the grey keeps the picture's variation.
        assertNotEquals(results[13][0], results[13][source.length - 1]);
        // After twenty taps the first bitmap is unchanged, so the effects must work on a copy.
        assertArrayEquals(source, pixels(original));
    }

    @Test
    public void tapHighlightsTileAndTileZeroShowsOriginal() {
        tap(1);
        assertEquals(R.drawable.rosy_hover, icon(1));
        tap(0);
        assertSame(original, shown());
        assertEquals(R.drawable.none_hover, icon(0));
        assertEquals(R.drawable.rosy, icon(1));
    }

    @Test
    public void effectOnMissingPictureClosesProgressDialog() throws Exception {
        // The file is written and then deleted, giving a path the editor cannot read on storage
        // that pictureFile has mounted.
        File picture = Editor.pictureFile(8);
        picture.delete();
        openStrip(Editor.open(picture).get());
        strip.performItemClick(tile(1), 1, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
