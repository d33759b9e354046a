/*
 * Timer callback with a start call carrying a long time value and a finish call.
 */
package com.eltavex.haoxiangjia.interfc;

public interface TimeCountInterface {
    void onStart(long time);
    void onFinish();
}
