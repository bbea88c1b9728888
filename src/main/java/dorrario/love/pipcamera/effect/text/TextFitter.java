package dorrario.love.pipcamera.effect.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Keeps a TextView's text within a width: a text wider than that gets a text size small enough
 * to fit, now and whenever the text changes.
 */
public class TextFitter implements TextWatcher {

    private final TextView textView;
    private final int padding;
    private final int maxWidth;

    /**
     * The text may take maxWidth less padding on each side.
     */
    public TextFitter(TextView textView, int padding, int maxWidth) {
        this.textView = textView;
        this.padding = padding;
        this.maxWidth = maxWidth;
    }

    public void fit() {
        textView.addTextChangedListener(this);
        refit();
    }

    private void refit() {
        String text = textView.getText().toString();
        float available = maxWidth - 2 * padding - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
        float width = textView.getPaint().measureText(text);
        if (width > available) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * available / width);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refit();
    }
}
