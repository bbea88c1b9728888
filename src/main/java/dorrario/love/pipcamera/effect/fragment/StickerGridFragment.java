/*
 * Builds the grid of one sticker category from the fragment's arguments. An inline adapter names
 * each sticker's drawable as the category plus a one-based number and shows it in a square cell. A
 * tap sets the hosting activity's result and closes it. The arguments must hold "category" and
 * "totalStickers" before the view is created.
 */
package dorrario.love.pipcamera.effect.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import dorrario.love.pipcamera.effect.R;

/**
 * The stickers of one category (arguments "category" and "totalStickers") in a grid. A tap on
 * sticker n returns result 103 with "position" n - 1 and "category" to the editor.
 */
public class StickerGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String category = getArguments().getString("category");
        // The grid shows exactly this many cells; zero gives an empty grid.
        final int totalStickers = getArguments().getInt("totalStickers");
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_sticker_grid, container, false);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return totalStickers;
            }

            @Override
            public Object getItem(int position) {
                // The drawable name: for category "x", position 0 gives "x1" and position 4 gives
                // "x5".
                return category + (position + 1);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are always ImageViews, since this adapter makes no other kind.
                ImageView sticker = convertView != null ? (ImageView) convertView : new ImageView(getActivity());
                int size = ((GridView) parent).getColumnWidth();
                sticker.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // Resolves the name to a drawable id in this package at run time.
                sticker.setImageResource(getResources().getIdentifier((String) getItem(position), "drawable",
                        getActivity().getPackageName()));
                return sticker;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Activity activity = getActivity();
                Intent data = new Intent();
                // The zero-based position is sent, one less than the number in the drawable's
                // name.
                data.putExtra("position", position);
                data.putExtra("category", category);
                // Result code 103 with the extras; finishing the activity delivers them to the
                // activity that started this one for a result.
                activity.setResult(103, data);
                activity.finish();
            }
        });
        return grid;
    }
}
