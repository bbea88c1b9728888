/*
 * Exercises the editor's text tools: typing into an edit panel, shrinking long text to fit, and
 * the font, size and colour dialogs. Each test gets a fresh editor and its text view from `open`,
 * and `click` idles the main looper after every press so posted UI work finishes before the
 * checks. `type` opens the text panel only when it is hidden, then fills the field and presses the
 * given done or cancel button.
 */
package dorrario.love.pipcamera.effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolsTest {

    private MudgalApplyEffectActivity editor;
    private TextView text;

    @Before
    public void open() throws Exception {
        editor = Editor.open().get();
        text = editor.findViewById(R.id.text_view);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int shown(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private void type(String s, int button) {
        if (shown(R.id.text_layout) != View.VISIBLE) {
            // Uses edit when the text tool row is already showing, otherwise the text button that
            // opens it.
            click(shown(R.id.shutter_text) == View.VISIBLE ? R.id.edit : R.id.text_button);
        }
        ((EditText) editor.findViewById(R.id.edit_text)).setText(s);
        click(button);
    }

    @Test
    public void typedTextShowsAndCancelKeepsIt() {
        click(R.id.effect_button);
        click(R.id.text_button);
        assertEquals(View.VISIBLE, shown(R.id.shutter_text));
        assertEquals(View.VISIBLE, shown(R.id.text_layout));
        assertEquals(View.GONE, shown(R.id.filter_gallery));
        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is raised first so that the check after done can show it was hidden again.
        imm.showSoftInput(editor.findViewById(R.id.edit_text), 0);
        type("Hello", R.id.text_done_btn);
        assertEquals("Hello", text.getText().toString());
        assertTrue(text.isShown());
        assertEquals(R.id.sticker_view_container, ((View) text.getParent()).getId());
        assertEquals(View.GONE, shown(R.id.text_layout));
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Cancel must discard "Bye" and keep the text applied earlier.
        type("Bye", R.id.text_cancel_btn);
        assertEquals("Hello", text.getText().toString());
        assertEquals(View.GONE, shown(R.id.text_layout));
        // Edit toggles the panel, so two presses open and then close it.
        click(R.id.edit);
        assertEquals(View.VISIBLE, shown(R.id.text_layout));
        click(R.id.edit);
        assertEquals(View.GONE, shown(R.id.text_layout));
        click(R.id.text_button);
        assertEquals(View.GONE, shown(R.id.shutter_text));
    }

    @Test
    public void longTextIsShrunkToFit() {
        type("A line of text far wider than the picture it is on", R.id.text_done_btn);
        // Default size is 30, as the empty-text test shows; long text must shrink below it to fit
        // within 320 on one line.
        assertTrue(text.getTextSize() < 30);
        assertTrue(text.getPaint().measureText(text.getText().toString()) <= 320);
        assertEquals(1, text.getLineCount());
    }

    @Test
    public void fontPickSetsThatTypeface() {
        type("Font", R.id.text_done_btn);
        // Each pick closes the dialog, so the loop reopens it for every one of the 16 fonts.
        for (int i = 0; i < 16; i++) {
            click(R.id.font);
            Dialog d = ShadowDialog.getLatestDialog();
            ListView list = d.findViewById(R.id.id_list_view);
            assertEquals(16, list.getAdapter().getCount());
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            list.performItemClick(row, i, i);
            // assertSame requires the very Typeface object the list row renders with.
            assertSame(row.getTypeface(), text.getTypeface());
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void sizeBarSetsSize() {
        click(R.id.size);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = (SeekBar) ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0);
        // Size is progress plus 20: 35 gives 55, 0 gives 20, and the starting 10 gives the default
        // 30.
        assertEquals(10, bar.getProgress());
        bar.setProgress(35);
        assertEquals(55f, text.getTextSize(), 0.01f);
        bar.setProgress(0);
        assertEquals(20f, text.getTextSize(), 0.01f);
    }

    @Test
    public void colourOkSetsAndCancelKeeps() {
        // Cancel runs first, so it still sees the default white; both passes set the picker to
        // blue before pressing.
        for (int button : new int[]{R.id.cancel_dialog_button, R.id.ok_dialog_button}) {
            click(R.id.color);
            Dialog d = ShadowDialog.getLatestDialog();
            ((ColorPicker) d.findViewById(R.id.picker)).setColor(Color.BLUE);
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            assertEquals(button == R.id.ok_dialog_button ? Color.BLUE : Color.WHITE, text.getCurrentTextColor());
        }
    }

    @Test
    public void emptyTextIsHarmless() {
        // Empty input must neither fail nor shrink the text, leaving size 30.
        type("", R.id.text_done_btn);
        assertEquals("", text.getText().toString());
        assertEquals(30f, text.getTextSize(), 0.01f);
    }
}
