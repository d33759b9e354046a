/*
 * Shows a confirm dialog built from the dialog_system_exit layout. The constructor stores the
 * texts and icon, and init fills the layout's views, gives the root a white 10dp rounded
 * background and sizes the window. The sure and cancel labels pass clicks to
 * OnClickSystemExitListener when one is set; with none set, a click does nothing. No code here
 * dismisses the dialog on a button click.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;

/**
 * 系统提示框（退出登录、清空购物车、删除历史记录、取消订单）
 * Arguments come in the order content, title, icon, cancel text, sure text. The buttons only
 * report clicks; the listener decides whether to dismiss.
 */
public class SystemExitDialog extends Dialog {

    private Context context;

    //内容文字和标题文字
    private String resStr;
    private String title;

    //图标
    private int iconRes;

    //取消的文字
    private String cancelStr;

    //确定的文字
    private String sureStr;

    private OnClickSystemExitListener systemExitListener;

    /**
     * The order matters: content comes before title, and cancel text before sure text, so swapped
     * arguments silently land in the wrong views.
     */
    public SystemExitDialog(Context context, String resStr, String title, int iconRes, String cancelStr, String sureStr) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.resStr = resStr;
        this.title = title;
        this.iconRes = iconRes;
        this.cancelStr = cancelStr;
        this.sureStr = sureStr;

        // init runs inside the constructor, so the fields above must all be assigned before this
        // call.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_system_exit);

        LinearLayout root = findViewById(R.id.sys_exit_root);
        ImageView icon = findViewById(R.id.sys_exit_icon_iv);
        TextView titleTv = findViewById(R.id.dialog_titleTv);
        TextView gut = findViewById(R.id.sys_gutTV);
        TextView cancel = findViewById(R.id.sys_up_cancelTV);
        TextView sure = findViewById(R.id.sys_up_sureTV);

        // White card with rounded corners.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dip2px(context, 10));
        root.setBackground(bg);

        icon.setImageResource(iconRes);
        titleTv.setText(title);
        gut.setText(resStr);
        cancel.setText(cancelStr);
        sure.setText(sureStr);

        // The listener field is read at click time, so setting it after construction still takes
        // effect.
        sure.setOnClickListener(v -> {
            if (systemExitListener != null) {
                systemExitListener.onClickSystemExitSureBtn();
            }
        });

        cancel.setOnClickListener(v -> {
            if (systemExitListener != null) {
                systemExitListener.onClickCancelBtn();
            }
        });

        int width = DisplayUtil.getScreenWidth(context);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // Three quarters of the screen width; the height follows the content.
        p.width = width / 4 * 3;
        window.setAttributes(p);
    }

    public interface OnClickSystemExitListener {

        void onClickSystemExitSureBtn();

        void onClickCancelBtn();
    }

    public void setOnClickSystemExitListener(OnClickSystemExitListener systemExitListener) {
        this.systemExitListener = systemExitListener;
    }
}
