/*
 * Drives the sticker chooser and the editor together under Robolectric: the editor's sticker
 * button starts the chooser, a category row and then a grid cell are clicked, and the chooser's
 * result is handed back to the editor. The `chooser` helper stores the intent the editor started
 * in a shared field that `deliver` reuses, so `chooser` must run before `deliver` in a test.
 * Checks of what is drawn render views into ARGB bitmaps and compare single pixels.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {

    /**
     * Set by `chooser` and read by `deliver`, so the editor receives its result for the same
     * intent it started.
     */
    private Intent started;

    private MudgalChooseStickerActivity chooser(MudgalApplyEffectActivity editor) {
        editor.findViewById(R.id.sticker_button).performClick();
        started = shadowOf(editor).getNextStartedActivity();
        // Building the chooser from the captured intent mirrors a real launch by the editor.
        return Robolectric.buildActivity(MudgalChooseStickerActivity.class, started).setup().get();
    }

    private void deliver(MudgalApplyEffectActivity editor, Activity chooser) {
        // Passes on whatever result code and intent the chooser set, then idles the main looper so
        // work the editor posts runs before the assertions.
        shadowOf(editor).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static Intent pick(MudgalChooseStickerActivity chooser, int row, int sticker) {
        ListView list = chooser.findViewById(R.id.list);
        // The row index serves as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        // The grid lives in a fragment, so pending transactions must run before it can be found
        // inside frame_container.
        chooser.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        GridView grid = chooser.findViewById(R.id.frame_container).findViewById(R.id.sticker_grid);
        grid.performItemClick(null, sticker, sticker);
        return shadowOf(chooser).getResultIntent();
    }

    /**
     * The view must already be laid out, because createBitmap throws for a width or height of
     * zero.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void chooserListsCategoriesAndReturnsPick() {
        MudgalChooseStickerActivity chooser = Robolectric.buildActivity(MudgalChooseStickerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = chooser.findViewById(R.id.list);
        assertTrue(list.isShown());
        // Expected counters per category row, in list order; row 3's 117 matches the grid size
        // checked after picking it.
        String[] counts = {"64", "30", "20", "117", "66"};
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(counts[i], ((TextView) list.getChildAt(i).findViewById(R.id.counter)).getText().toString());
        }
        Intent data = pick(chooser, 3, 4);
        GridView grid = chooser.findViewById(R.id.sticker_grid);
        assertEquals(117, grid.getAdapter().getCount());
        assertTrue(grid.isShown() && grid.getWidth() > 0 && grid.getChildCount() > 0);
        assertEquals(grid.getColumnWidth(), grid.getChildAt(0).getWidth());
        assertEquals(grid.getColumnWidth(), grid.getChildAt(0).getHeight());
        // Idling one second and calling computeScroll move the drawer's closing animation along,
        // so the list is hidden by the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        chooser.findViewById(R.id.drawer_layout).computeScroll();
        assertFalse(list.isShown());
        assertEquals(103, shadowOf(chooser).getResultCode());
        assertEquals(4, data.getIntExtra("position", -1));
        assertEquals("flower", data.getStringExtra("category"));
        assertTrue(chooser.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editorShowsAndMovesPickedSticker() throws Exception {
        MudgalApplyEffectActivity editor = Editor.open().get();
        MudgalChooseStickerActivity chooser = chooser(editor);
        pick(chooser, 3, 4);
        deliver(editor, chooser);
        View view = editor.findViewById(R.id.sticker_view);
        // The reference image the test expects for cell 4 of row 3, whose category is flower.
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(), R.drawable.flower5);
        int color = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        // A fresh sticker is expected centred, so its middle pixel lands on the view's centre.
        assertEquals(color, draw(view).getPixel(cx, cy));
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        // The drag moves 100 by 120 in two steps; the sticker should follow, leaving its old
        // centre transparent (0).
        touch(view, MotionEvent.ACTION_MOVE, cx + 50, cy + 60);
        touch(view, MotionEvent.ACTION_MOVE, cx + 100, cy + 120);
        touch(view, MotionEvent.ACTION_UP, cx + 100, cy + 120);
        Bitmap moved = draw(view);
        assertEquals(color, moved.getPixel(cx + 100, cy + 120));
        assertEquals(0, moved.getPixel(cx, cy));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backLeavesPicture() throws Exception {
        MudgalApplyEffectActivity editor = Editor.open().get();
        View container = editor.findViewById(R.id.sticker_view_container);
        // Captured before the chooser opens, so that backing out can be shown to change no pixel.
        Bitmap before = draw(container);
        MudgalChooseStickerActivity chooser = chooser(editor);
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        deliver(editor, chooser);
        assertTrue(before.sameAs(draw(container)));
    }
}
