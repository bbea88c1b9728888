/*
 * Stand-in for the obfuscated ImageLoaderConfiguration of Universal Image Loader and its builder
 * (e_2.a): hands each call on to the served builder.
 */
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class e_2 {

    final ImageLoaderConfiguration configuration;

    private e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a {

        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** denyCacheImageMultipleSizesInMemory */
        public a a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        /** memoryCacheSize, in bytes */
        public a a(int bytes) {
            builder.memoryCacheSize(bytes);
            return this;
        }

        /** diskCacheFileCount */
        public a b(int fileCount) {
            builder.diskCacheFileCount(fileCount);
            return this;
        }

        /** tasksProcessingOrder: the newest request first */
        public a b() {
            builder.tasksProcessingOrder(QueueProcessingType.LIFO);
            return this;
        }

        /** build */
        public e_2 c() {
            return new e_2(builder.build());
        }
    }
}
