/*
 * Sizes and fills a MsgView unread badge from a count. The count picks one of four looks: a small
 * dot, a round digit, a padded two-digit pill, or an ellipsis. setSize instead forces a square of
 * a given pixel size. Both methods work on the view's existing layout params and write them back
 * so the view relayouts.
 */
package com.eltavex.haoxiangjia.ui.widget.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltavex.haoxiangjia.ui.widget.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /**
     * show MsgTipView
     */
    public static void show(MsgView msgView, int num) {
        // A null view is ignored. The badge is made visible before its shape is chosen.
        if (msgView == null) return;
        // The cast requires the badge's parent to supply RelativeLayout params; any other params
        // type throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);

        // Zero or negative counts give a 5dp dot with no stroke and no text. For example, at
        // density 2 the dot is 10px square.
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            // All counts from 1 up share an 18dp height, which is 54px at density 3.
            lp.height = (int) (18 * dm.density);//设置默认高度
            if (num > 0 && num < 10) {//圆形,设置默认宽度
                lp.width = (int) (18 * dm.density);
                msgView.setText(String.valueOf(num));
            } else if (num > 9 && num < 100) {//椭圆,宽度设置padding
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(String.valueOf(num));
            } else {//数字超过两位,显示···
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("···");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * set tip size
     *
     * @param msgView MsgView
     */
    public static void setSize(MsgView msgView, int size) {
        if (msgView == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
