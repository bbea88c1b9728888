/*
 * Fills a GridView with square thumbnails of image files given as paths. Each cell is an ImageView
 * as wide and tall as the grid's column and cropped to fill it. Its bitmap is decoded from the
 * file by the Universal Image Loader before getView returns.
 */
package dorrario.love.pipcamera.effect.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

/**
 * One thumbnail for each saved picture of My creations.
 */
public class FileGridAdapter extends BaseAdapter {

    /**
     * Target size of each decode in pixels, independent of the column width the cell is laid out
     * at.
     */
    private static final int THUMBNAIL_SIZE = 200;

    private final Context context;
    private final String[] imagePaths;

    public FileGridAdapter(Context context, String[] imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // A null path array gives an empty grid rather than an exception.
        return imagePaths == null ? 0 : imagePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return imagePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbnail = convertView != null ? (ImageView) convertView : new ImageView(context);
        // The parent is taken to be a GridView; its column width sets both sides, so cells are
        // square.
        int size = ((GridView) parent).getColumnWidth();
        thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loader takes a URI, so the plain path becomes a file: URI.
        String uri = Uri.fromFile(new File(imagePaths[position])).toString();
        thumbnail.setImageBitmap(ImageLoader.getInstance().loadImageSync(uri, new ImageSize(THUMBNAIL_SIZE, THUMBNAIL_SIZE)));
        return thumbnail;
    }
}
