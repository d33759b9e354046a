/*
 * Loads a picture into an ImageView through Glide and blurs it on the way with a private
 * BitmapTransformation. The transformation first shrinks the bitmap by SAMPLING. It then blurs the
 * small pixel array with repeated horizontal and vertical box passes and returns that small
 * result. The transformation has no settings, so every instance is equal and all share one cache
 * key.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/*
视频封面：模糊背景图
 */
public class TCUtils {

    private TCUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Loads url blurred into imageView; placeholder shows while loading and on failure.
     */
    public static void blurBgPic(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new BlurTransformation())
                .into(imageView);
    }

    /**
     * Scales the picture down, then runs a few box blur passes over it; the ImageView scales it
     * back up, which smooths it further.
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.eltavex.haoxiangjia.alib.utils.TCUtils.BlurTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
        /**
         * Shrink factor: an 800x600 picture is blurred at 100x75.
         */
        private static final int SAMPLING = 8;
        /**
         * Each output pixel averages up to nine neighbours along a line: itself plus four on each
         * side.
         */
        private static final int RADIUS = 4;
        private static final int PASSES = 3;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // max(1, ...) keeps a source narrower or shorter than 8 pixels from giving a zero-size
            // bitmap.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);

            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each pass blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so the final result always ends up in pixels.
            for (int i = 0; i < PASSES; i++) {
                boxBlur(pixels, buffer, width, height, true);
                boxBlur(buffer, pixels, width, height, false);
            }

            // The returned bitmap stays at the reduced size, and the target view scales it up.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // createScaledBitmap can return the source itself when the size is unchanged, and that
            // bitmap belongs to Glide, so it is not recycled.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * One box blur pass along rows (horizontal) or columns, from src into dst.
         */
        private static void boxBlur(int[] src, int[] dst, int width, int height, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    // Near the edges the window is cut short and count shrinks: at i = 0 it spans
                    // 0 to 4, so five pixels are averaged instead of nine.
                    int from = Math.max(0, i - RADIUS);
                    int to = Math.min(length - 1, i + RADIUS);
                    for (int k = from; k <= to; k++) {
                        // Pixels are stored row by row, so stepping along a column moves by width.
                        int p = horizontal ? src[line * width + k] : src[k * width + line];
                        // Each channel is summed separately and later divided by count, and the
                        // integer division rounds down.
                        a += (p >>> 24) & 0xff;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                    int index = horizontal ? line * width + i : i * width + line;
                    dst[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Every instance blurs the same way, so any two are equal and Glide can reuse a cached
            // result.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Only the id goes into the key, because there are no settings to add.
            messageDigest.update(ID_BYTES);
        }
    }
}
