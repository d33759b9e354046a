package com.eltavex.haoxiangjia.alib.utils;

/*
防止按钮连续点击
 */
public class ButtonUtils {

    /**
     * Two clicks on the same view closer than this are a double click.
     */
    private static final long DIFF = 1000;

    private static long lastClickTime;
    private static int lastButtonId = -1;

    private ButtonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @return true when the same id was clicked again within DIFF ms.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
