/*
 * Stand-in for the obfuscated ImageSize of Universal Image Loader: the served ImageSize.
 */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class e extends ImageSize {

    public e(int width, int height) {
        super(width, height);
    }
}
