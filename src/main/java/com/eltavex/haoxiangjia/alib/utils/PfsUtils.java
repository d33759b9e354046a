/*
 * Static wrapper over SharedPreferences. init stores a context, then each save or read opens the
 * named file, writing through apply or reading with a fixed default. Any call before init or after
 * dispose fails on the null context.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/*
本地偏设存储（SharedPreferences），文件名与key由调用处给出
 */
public class PfsUtils {

    private static Context mContext;

    private PfsUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Must run once in the Application before any read or save.
     */
    public static void init(Context context) {
        // Keeping the application context means this static field never holds an activity.
        mContext = context.getApplicationContext();
    }

    public static void dispose() {
        mContext = null;
    }

    private static SharedPreferences getPfs(String file) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void savePfs(String file, String key, String value) {
        // apply returns before the disk write finishes, but a read right after already sees the
        // new value in memory.
        getPfs(file).edit().putString(key, value).apply();
    }

    public static void savePfs(String file, String key, boolean value) {
        getPfs(file).edit().putBoolean(key, value).apply();
    }

    public static void savePfs(String file, String key, int value) {
        getPfs(file).edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences has no double, so the value is kept as the bits of a long.
     */
    public static void savePfs(String file, String key, double value) {
        getPfs(file).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /**
     * Never returns null: a missing key reads as "".
     */
    @NonNull
    public static String readString(String file, String key) {
        String value = getPfs(file).getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean readBoolean(String file, String key) {
        // Missing keys read as false here, 0 in readInteger and 0.0 in readDouble.
        return getPfs(file).getBoolean(key, false);
    }

    public static int readInteger(String file, String key) {
        return getPfs(file).getInt(key, 0);
    }

    public static double readDouble(String file, String key) {
        // The default is the bit pattern of 0.0, so a missing key reads back as 0.0.
        return Double.longBitsToDouble(getPfs(file).getLong(key, Double.doubleToRawLongBits(0)));
    }
}
