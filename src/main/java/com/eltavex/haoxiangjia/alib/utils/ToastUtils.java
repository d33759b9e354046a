/*
 * Shows a short toast with the given text; each call makes a new Toast, so rapid calls queue up
 * one after another.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.widget.Toast;

/*
短提示
 */
public class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
