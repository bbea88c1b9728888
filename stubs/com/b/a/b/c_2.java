/*
 * Stand-in for the obfuscated DisplayImageOptions of Universal Image Loader and its builder
 * (c_2.a): hands each call on to the served builder.
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {

    final DisplayImageOptions options;

    private c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {

        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** showImageOnLoading */
        public a a(int drawableId) {
            builder.showImageOnLoading(drawableId);
            return this;
        }

        /** showImageOnFail */
        public a b(int drawableId) {
            builder.showImageOnFail(drawableId);
            return this;
        }

        /** cacheInMemory */
        public a a(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** cacheOnDisk */
        public a b(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        /** bitmapConfig */
        public a a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
