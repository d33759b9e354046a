/*
 * A Glide bitmap transformation that crops an image to a circle and draws a colored ring along its
 * edge. The border width is converted from dp to pixels once, in the constructor, and that stroke
 * paint is reused for every bitmap. equals, hashCode and updateDiskCacheKey all depend on the
 * width and the color. As a result, Glide caches and reuses results separately for each border
 * setting.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/*
圆形头像并加边框
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    /**
     * A class-specific id fed into the hash and the disk cache key. Changing it stops earlier
     * cached results from matching.
     */
    private static final String ID = "com.eltavex.haoxiangjia.alib.utils.GlideCircleWithBorder";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final Paint mBorderPaint;
    /**
     * Border width in pixels.
     */
    private final float mBorderWidth;
    private final int mBorderColor;

    /**
     * @param borderWidth border width in dp
     * @param borderColor resolved color
     */
    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // Density times dp: 2 dp at density 3 gives a 6 pixel border.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result's edge is always the shorter side of
        // the source.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The centre square of the source is used.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // The result bitmap comes from Glide's pool, size by size in ARGB_8888.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by -x, -y lines the crop square up with the canvas origin. A 200x300
        // source gives size 200, x 0 and y 50, so source row 50 lands on row 0.
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The ring is drawn inside the edge so its full width stays visible.
        canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
        // Detaches the result bitmap from the canvas before it is handed back.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideCircleWithBorder) {
            GlideCircleWithBorder other = (GlideCircleWithBorder) o;
            return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(mBorderWidth) + 17 * mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes are written: four for the float width, then four for the int color.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderColor).array());
    }
}
