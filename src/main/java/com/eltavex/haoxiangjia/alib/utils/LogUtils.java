/*
 * Logging wrappers that write to Android's log only while AppConstants.APP_DEBUG is true.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.util.Log;

import com.eltavex.haoxiangjia.cts.AppConstants;

/*
日志，只在 APP_DEBUG 时输出
 */
public class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String tag, String msg) {
        if (AppConstants.APP_DEBUG) {
            // String.valueOf turns a null msg into the text "null" before logging.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppConstants.APP_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
