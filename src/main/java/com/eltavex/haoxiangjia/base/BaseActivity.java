/*
 * Sets each page up in a fixed order: the parent's setup, then the layout from resourceLayout(),
 * then initView(). Subclasses supply only those two hooks.
 */
package com.eltavex.haoxiangjia.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 模板页面基类：sets the layout from resourceLayout(), then calls initView().
 */
public abstract class BaseActivity extends BaseMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, or views looked up there are not yet in the layout.
        setContentView(resourceLayout());
        initView();
    }

    /**
     * Title bar without right-hand text.
     */
    public void showToolBar(boolean showBack, Activity activity, int style, String title) {
        showToolBar(showBack, activity, style, title, "");
    }

    protected abstract int resourceLayout();

    protected abstract void initView();
}
