/*
 * Feeds a ListView one row per DrawerItem, by position in the list it was given, which it keeps
 * and reads on every call. getView takes a recycled row when offered, else inflates
 * drawer_list_item. It then fills the row's icon, title and counter from the item.
 */
package dorrario.love.pipcamera.effect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import dorrario.love.pipcamera.effect.R;
import dorrario.love.pipcamera.effect.customviews.DrawerItem;

/**
 * The rows of the sticker drawer: icon, title and, when visible, the counter.
 */
public class DrawerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<DrawerItem> items;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only its contents are rewritten below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        DrawerItem item = items.get(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
        TextView counter = row.findViewById(R.id.counter);
        // The count is set even when hidden, so a recycled row never carries another item's value.
        counter.setText(item.getCount());
        counter.setVisibility(item.isCounterVisible() ? View.VISIBLE : View.GONE);
        return row;
    }
}
