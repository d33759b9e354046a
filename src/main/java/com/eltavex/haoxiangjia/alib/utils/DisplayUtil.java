/*
 * Converts dp to pixels and reports the screen size in pixels, all read from the context's display
 * metrics.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/*
dp 转 px，屏幕宽高（像素）
 */
public class DisplayUtil {

    private DisplayUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
