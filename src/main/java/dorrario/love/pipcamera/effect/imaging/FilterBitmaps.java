package dorrario.love.pipcamera.effect.imaging;

import android.graphics.Bitmap;

import dorrario.love.pipcamera.effect.model.Effect;

/**
 * A source bitmap and, once processed, the effect's result in workingBitmap. The source is never
 * changed.
 */
public class FilterBitmaps {

    public Bitmap bitmap;
    public Bitmap workingBitmap;
    private final Effect effect;

    public FilterBitmaps(Bitmap bitmap) {
        this(bitmap, null);
    }

    public FilterBitmaps(Bitmap bitmap, Effect effect) {
        this.bitmap = bitmap;
        this.effect = effect;
    }

    /**
     * Computes workingBitmap from the source through the effect.
     */
    public void process() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        workingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        workingBitmap.setPixels(effect.filter(pixels, width, height), 0, width, 0, 0, width, height);
    }

    /**
     * The result when processed, else the source.
     */
    public Bitmap getBitmap() {
        return workingBitmap != null ? workingBitmap : bitmap;
    }
}
