/*
 * Defines each picture effect as an enum constant whose filter maps an ARGB pixel array, row by
 * row, to a new array of the same size. The base filter runs a 4 x 5 colour matrix over red, green
 * and blue. The matrices come from helpers that tint, desaturate, add contrast and chain matrices.
 * Constants that blur, mirror, posterize, texture or shade override filter, some running the
 * matrix step before or after. apply pairs an effect with a source bitmap so that
 * FilterBitmaps.process can run filter on its pixels.
 */
package dorrario.love.pipcamera.effect.model;

import android.graphics.ColorMatrix;

import dorrario.love.pipcamera.effect.imaging.FilterBitmaps;

/**
 * The 20 effects of the effect strip, in the order of its tiles 1 to 20. Most map each pixel
 * through a colour matrix; the others also move, average or mark pixels.
 */
public enum Effect {
    /**
     * tint scales each channel, then adds an offset: here red 100 becomes 1.05 x 100 + 40 = 145.
     */
    ROSY(tint(1.05f, 0.85f, 0.95f, 40, 0, 20)),
    CUTE(concat(saturation(0.8f), tint(1f, 1f, 1f, 35, 25, 35))),
    GRACE(concat(saturation(0.5f), tint(1.05f, 1f, 0.9f, 10, 5, 0))),
    /**
     * Each output channel is a weighted mix of all three inputs; the red row sums to 1.351, so
     * white clips to 255.
     */
    OLD(new float[]{
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0}),
    PAPER(concat(saturation(0.2f), tint(1f, 0.97f, 0.88f, 40, 35, 20))) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            // Texture works on the matrix result, a fresh array, so the caller's pixels stay
            // unchanged although texture writes in place.
            return texture(super.filter(pixels, width, height), width, 3, -18);
        }
    },
    ELEGANT(concat(saturation(0.3f), contrast(1.4f))),
    COOL(tint(0.85f, 0.95f, 1.2f, 0, 10, 30)),
    FRESH(tint(0.95f, 1.15f, 0.95f, 5, 20, 5)),
    /**
     * A null matrix means the base filter must never run; this constant and the other null ones
     * override filter without calling super.
     */
    MIRROR(null) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            int[] result = new int[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                // Row start i - i % width plus the mirrored column width - 1 - i % width. With
                // width 4, i = 5 (row 1, column 1) reads index 6, which is column 2.
                result[i] = pixels[i - i % width + width - 1 - i % width];
            }
            return result;
        }
    },
    DAZZING(concat(saturation(1.8f), contrast(1.2f))),
    /**
     * Shares ROSY's matrix, already built because ROSY is declared earlier.
     */
    CUTETEXTURE(ROSY.colorMatrix) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            return texture(super.filter(pixels, width, height), width, 4, 30);
        }
    },
    FROZEN(concat(saturation(0.4f), tint(0.8f, 1f, 1.25f, 20, 40, 60))),
    BLACK_WHITE(saturation(0f)),
    CARTOON(null) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            int[] result = new int[pixels.length];
            // Keeps each channel's two top bits and copies its top bit two places down, so a
            // channel takes one of 0, 64, 160 or 224. For example, 200 (0xC8) becomes 0xC0 | 0x20
            // = 224.
            for (int i = 0; i < pixels.length; i++) {
                // Four levels a channel: each channel keeps only its two highest bits.
                result[i] = (pixels[i] & 0xffc0c0c0) | ((pixels[i] & 0x00808080) >> 2);
            }
            return result;
        }
    },
    BEAUTY(tint(1f, 1f, 1f, 20, 20, 20)) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            // Blurs first, then brightens the blurred pixels by 20 a channel.
            return super.filter(blur(pixels, width, height, 1), width, height);
        }
    },
    COLORFUL(saturation(2.5f)),
    GLOW(null) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            int[] blurred = blur(pixels, width, height, 2);
            int[] result = new int[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i] & 0xff000000;
                // Shifts 0, 8 and 16 cover blue, green and red; alpha is kept from the source
                // pixel.
                for (int shift = 0; shift < 24; shift += 8) {
                    int a = pixels[i] >> shift & 0xff;
                    int b = blurred[i] >> shift & 0xff;
                    // Screen blend of source and blur, never darker than either: a = 100 and b =
                    // 200 give 255 - 155 x 55 / 255 = 255 - 33 = 222.
                    pixel |= (255 - (255 - a) * (255 - b) / 255) << shift;
                }
                result[i] = pixel;
            }
            return result;
        }
    },
    BOKEH(null) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            return blur(pixels, width, height, 4);
        }
    },
    ROMANTIC(tint(1.15f, 0.9f, 0.85f, 25, 0, 10)) {
        @Override
        public int[] filter(int[] pixels, int width, int height) {
            int[] result = super.filter(pixels, width, height);
            // Half the diagonal, the distance from the centre to a corner.
            float maxDistance = (float) Math.hypot(width / 2f, height / 2f);
            for (int i = 0; i < result.length; i++) {
                float distance = (float) Math.hypot(i % width - width / 2f, i / width - height / 2f);
                // Shade falls from 1 at the centre to 0.4 at the corners, darkening the edges.
                float shade = 1f - 0.6f * distance / maxDistance;
                result[i] = scaled(result[i], shade, 0);
            }
            return result;
        }
    },
    /**
     * Swaps channels: new red is old blue, new green is old red, new blue is old green.
     */
    FUNNY(new float[]{
            0, 0, 1, 0, 0,
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 0, 1, 0});

    /**
     * Row-major 4 x 5 matrix with rows for red, green, blue and alpha, each ending in an offset in
     * 0 to 255 units.
     */
    private final float[] colorMatrix;

    Effect(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    /**
     * The given picture, to be processed with this effect.
     */
    public FilterBitmaps apply(FilterBitmaps filterBitmaps) {
        // Only the source bitmap is taken; call process on the result to compute the effect.
        return new FilterBitmaps(filterBitmaps.bitmap, this);
    }

    /**
     * The effect's pixels (ARGB, row by row) for the given ones, which stay unchanged.
     */
    public int[] filter(int[] pixels, int width, int height) {
        float[] m = colorMatrix;
        int[] result = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int a = pixels[i] >>> 24;
            int r = pixels[i] >> 16 & 0xff;
            int g = pixels[i] >> 8 & 0xff;
            int b = pixels[i] & 0xff;
            // Alpha is carried over unchanged; the matrix's fourth row is ignored.
            result[i] = a << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        return result;
    }

    private static int clamp(float value) {
        // Rounds, then limits the value to a channel's 0 to 255 range.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** The pixel with each colour channel multiplied by factor, then added to. */
    private static int scaled(int pixel, float factor, float add) {
        return pixel & 0xff000000
                | clamp((pixel >> 16 & 0xff) * factor + add) << 16
                | clamp((pixel >> 8 & 0xff) * factor + add) << 8
                | clamp((pixel & 0xff) * factor + add);
    }

    /**
     * Adds brightness to the pixels of a checker pattern of cells of the given size.
     */
    private static int[] texture(int[] pixels, int width, int cell, int brightness) {
        for (int i = 0; i < pixels.length; i++) {
            // Picks alternate squares by whether cell column plus cell row is even. With cell 3,
            // pixels in columns 0 to 2 of rows 0 to 2 change, and those in columns 3 to 5 of the
            // same rows do not.
            if ((i % width / cell + i / width / cell) % 2 == 0) {
                pixels[i] = scaled(pixels[i], 1, brightness);
            }
        }
        return pixels;
    }

    /**
     * Each pixel the average of the square of the given radius around it.
     */
    private static int[] blur(int[] pixels, int width, int height, int radius) {
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only pixels inside it, so with
                // radius 1 a corner averages 4 pixels and an inner pixel 9.
                for (int dy = Math.max(0, y - radius); dy <= Math.min(height - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(width - 1, x + radius); dx++) {
                        int pixel = pixels[dy * width + dx];
                        r += pixel >> 16 & 0xff;
                        g += pixel >> 8 & 0xff;
                        b += pixel & 0xff;
                        n++;
                    }
                }
                // Alpha comes from the centre pixel, not the average.
                result[y * width + x] = pixels[y * width + x] & 0xff000000 | r / n << 16 | g / n << 8 | b / n;
            }
        }
        return result;
    }

    private static float[] tint(float red, float green, float blue, float addRed, float addGreen, float addBlue) {
        return new float[]{
                red, 0, 0, 0, addRed,
                0, green, 0, 0, addGreen,
                0, 0, blue, 0, addBlue,
                0, 0, 0, 1, 0};
    }

    private static float[] saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix.getArray();
    }

    private static float[] contrast(float contrast) {
        // Keeps mid-grey fixed: with contrast 1.4 the offset is -51.2, so 128 maps to 128, 200 to
        // 228.8 and 50 to 18.8.
        float offset = 128 * (1 - contrast);
        return tint(contrast, contrast, contrast, offset, offset, offset);
    }

    /**
     * The first matrix, then the second.
     */
    private static float[] concat(float[] first, float[] second) {
        ColorMatrix matrix = new ColorMatrix(first);
        // postConcat makes the second matrix act on the first one's output.
        matrix.postConcat(new ColorMatrix(second));
        return matrix.getArray();
    }
}
