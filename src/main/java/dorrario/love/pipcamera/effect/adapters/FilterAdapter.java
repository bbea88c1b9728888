/*
 * Supplies the effect strip's tiles, one more than there are effects. getView maps each position
 * to a drawable named after the effect's lower-cased name, looked up at run time. It shows that
 * drawable at the strip's full height, with the width following from the image's aspect ratio.
 */
package dorrario.love.pipcamera.effect.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.Locale;

import dorrario.love.pipcamera.effect.model.Effect;

/**
 * The tiles of the effect strip: tile 0 shows the original, tile i + 1 the effect getItem(i).
 */
public class FilterAdapter extends BaseAdapter {

    private final Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The extra tile is position 0, the original picture.
        return Effect.values().length + 1;
    }

    @Override
    public Object getItem(int position) {
        return Effect.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Tiles are built anew on every call; convertView is not reused.
        ImageView tile = new ImageView(context);
        // Each tile's icon is named after its effect: none, rosy, ..., black_white, ...
        String icon = position == 0 ? "none" : Effect.values()[position - 1].name().toLowerCase(Locale.ROOT);
        // The name is resolved to a drawable id in this app's package, so a drawable must exist
        // for each effect name.
        tile.setImageResource(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));
        tile.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setAdjustViewBounds(true);
        return tile;
    }
}
