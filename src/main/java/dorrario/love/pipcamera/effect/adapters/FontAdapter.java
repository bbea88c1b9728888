/*
 * Lists bundled font files for a font picker. Each row is a TextView showing the file name without
 * its extension, drawn in the typeface loaded from that asset, so a row's position identifies its
 * font.
 */
package dorrario.love.pipcamera.effect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The rows of the font dialog, each font's name in that font, in the order of the editor's font
 * list.
 */
public class FontAdapter extends BaseAdapter {

    /**
     * Asset file names; the index in this array is the row position and the value getItem returns.
     */
    private static final String[] fonts = {"brannbollfet.ttf", "cheri.ttf", "chinrg.ttf", "floralie.ttf", "handsean.ttf", "josheoriginal.ttf",
            "korean_calligraphy.ttf", "simplelife.ttf", "Akronim-Regular.ttf", "Colored Crayons.ttf", "Drift___.ttf",
            "Hot Chocolate Latte.ttf", "LittleLordFontleroyNF.ttf", "MysteryQuest-Regular.ttf", "SnackerComic_PerosnalUseOnly.ttf", "waltograph42.otf"};

    private final Context context;

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = new TextView(context);
        // Cuts at the last dot: "Colored Crayons.ttf" shows as "Colored Crayons".
        row.setText(fonts[position].substring(0, fonts[position].lastIndexOf('.')));
        // The typeface is loaded from assets again each time a row is built.
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        // Size in scaled pixels (24 sp); the padding below is in raw pixels.
        row.setTextSize(24);
        row.setTextColor(0xff000000);
        row.setPadding(24, 16, 24, 16);
        return row;
    }
}
