// A small replacement of the springview library (com.liaoinstan.springview), written for this
// project: the footer SpringView shows below its content while pulled up and while loading more.
// Built in code, as a line of text.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        onPull(false);
    }

    public void onPull(boolean pastLimit) {
        setText(pastLimit ? "松开加载更多" : "上拉加载更多");
    }

    public void onLoading() {
        setText("正在加载...");
    }
}
