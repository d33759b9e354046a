// A small replacement of the springview library (com.liaoinstan.springview), written for this
// project: the header SpringView shows above its content while pulled down and while refreshing.
// Built in code, as a line of text.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        onPull(false);
    }

    public void onPull(boolean pastLimit) {
        setText(pastLimit ? "松开刷新" : "下拉刷新");
    }

    public void onLoading() {
        setText("正在刷新...");
    }
}
