/*
 * A dialog with a bottom style showing a card layout, which closes when a press lands outside the
 * card's size plus a small margin.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.eltavex.haoxiangjia.R;

public class SelectPicPopupWindow extends Dialog implements View.OnClickListener {
    CardView calendarLayout;
    public SelectPicPopupWindow(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        initView();
    }
    private void initView() {
        setContentView(R.layout.activity_select_pic_popup_window);
        // The card's width and height set the dismiss bounds in onTouchEvent.
        calendarLayout = findViewById(R.id.find_bto_CardView);
        ImageView dialogAddShop = findViewById(R.id.dialog_add_shop);
        ImageView dialogCheckLink = findViewById(R.id.dialog_check_link);

        // Outside touches do not cancel the dialog by themselves, so closing is decided only by
        // the margins in onTouchEvent.
        setCanceledOnTouchOutside(false);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The margins are 10 px left, top and right, and 20 px below. With a 300×200 card, a press
        // at x=309 keeps the dialog, x=310 dismisses it, y=219 keeps it and y=220 dismisses it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //弹框周围 控制弹框消失距离
            if (event.getX() < -10 || event.getY() < -10 || event.getX() >= calendarLayout.getWidth() + 10
                    || event.getY() >= calendarLayout.getHeight() + 20) {
                dismiss();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

    }
}
