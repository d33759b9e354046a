/*
 * Receives a request's outcome: either a success result or an error message.
 */
package com.eltavex.haoxiangjia.alib.net;

public interface NetworkCallBack<T> {
    void onError(String error);
    void onSuccess(T result);
}
