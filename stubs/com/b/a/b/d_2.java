/*
 * Stand-in for the obfuscated build of Universal Image Loader's ImageLoader that the app calls:
 * the served ImageLoader itself, with its calls under the names the app uses.
 */
package com.b.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.a.e;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {

    private static d_2 instance;

    /** getInstance */
    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** init */
    public void a(e_2 configuration) {
        init(configuration.configuration);
    }

    /** loadImageSync */
    public Bitmap a(String uri, e targetSize) {
        return loadImageSync(uri, targetSize);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, c_2 options) {
        displayImage(uri, imageView, options.options);
    }
}
