package dorrario.love.pipcamera.effect.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import dorrario.love.pipcamera.effect.R;
import dorrario.love.pipcamera.effect.model.Effect;

/**
 * The tiles of the effect strip: tile 0 shows the original, tile i + 1 the effect getItem(i).
 */
public class FilterAdapter extends BaseAdapter {

    private static final int[] tiles = new int[]{
            R.drawable.none, R.drawable.rosy, R.drawable.cute, R.drawable.grace, R.drawable.old,
            R.drawable.paper, R.drawable.elegant, R.drawable.cool, R.drawable.fresh, R.drawable.mirror,
            R.drawable.dazzing, R.drawable.cutetexture, R.drawable.frozen, R.drawable.black_white, R.drawable.cartoon,
            R.drawable.beauty, R.drawable.colorful, R.drawable.glow, R.drawable.bokeh, R.drawable.romantic,
            R.drawable.funny
    };

    private final Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return tiles.length;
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
        ImageView tile = new ImageView(context);
        tile.setImageResource(tiles[position]);
        tile.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setAdjustViewBounds(true);
        return tile;
    }
}
