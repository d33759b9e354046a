/*
 * A WebView whose three constructors all pass their context through getFixedContext before calling
 * the superclass. Below API level 23 that method swaps in a context built from an empty
 * Configuration; from 23 on, it returns the context unchanged.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * webView
 * 6.0的幺蛾子
 */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    // 低于 Android 6.0 时改用新配置创建的 Context
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }
}
