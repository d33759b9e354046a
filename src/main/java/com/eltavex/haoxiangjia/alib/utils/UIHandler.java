/*
 * A Handler bound to the main looper that holds its owner only through a weak reference.
 * Subclasses read ref, whose get returns null once the owner is collected.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
主线程Handler，弱引用持有页面，页面销毁后消息不再操作它
 */
public class UIHandler<T> extends Handler {

    protected WeakReference<T> ref;

    public UIHandler(T owner) {
        super(Looper.getMainLooper());
        ref = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
