/*
 * Tints a drawable with one color or with a ColorStateList through DrawableCompat, which wraps the
 * drawable so tinting works on older platform versions. Callers must use the returned wrapped
 * drawable, since that is where the tint is set.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/*
改变图片的颜色
 */
public class DrawableTintUtil {

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
}
