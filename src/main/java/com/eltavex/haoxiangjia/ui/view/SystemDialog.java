package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;

/**
 * 系统询问框（如设置默认店铺）
 * Unlike SystemExitDialog the title comes before the content and the sure text before the cancel
 * text. status paints the circle that holds the icon, draw paints the body, and tipIconRes is the
 * small icon inside the body. The buttons only report clicks; the listener has to dismiss.
 */
public class SystemDialog extends Dialog {

    private Context context;

    //标题文字和内容文字
    private String title;
    private String resStr;

    private int iconRes;
    private int tipIconRes;

    //确定的文字
    private String sureStr;

    //取消的文字
    private String cancelStr;

    private Drawable status;
    private Drawable draw;

    private OnClickSystemListener systemListener;

    public SystemDialog(Context context, String title, String resStr, int iconRes, String sureStr, String cancelStr,
                        Drawable status, Drawable draw, int tipIconRes) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.title = title;
        this.resStr = resStr;
        this.iconRes = iconRes;
        this.sureStr = sureStr;
        this.cancelStr = cancelStr;
        this.status = status;
        this.draw = draw;
        this.tipIconRes = tipIconRes;

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_system);

        LinearLayout gutLayout = findViewById(R.id.gutLL);
        FrameLayout flStatus = findViewById(R.id.sys_status_Fl);
        ImageView ivImg = findViewById(R.id.Iv_status_img);
        ImageView ivTip = findViewById(R.id.sys_status_iv);

        TextView titleTv = findViewById(R.id.dialog_titleTv);
        TextView gut = findViewById(R.id.sys_gutTV);
        TextView sure = findViewById(R.id.sys_up_sureTV);
        TextView cancel = findViewById(R.id.sys_up_cancelTV);

        titleTv.setText(title);
        gut.setText(resStr);
        sure.setText(sureStr);
        cancel.setText(cancelStr);

        gutLayout.setBackground(draw);
        flStatus.setBackground(status);
        ivImg.setImageResource(iconRes);
        ivTip.setImageResource(tipIconRes);

        sure.setOnClickListener(v -> {
            if (systemListener != null) {
                systemListener.onClickSystemSureBtn();
            }
        });

        cancel.setOnClickListener(v -> {
            if (systemListener != null) {
                systemListener.onClickCancelBtn();
            }
        });

        int width = DisplayUtil.getScreenWidth(context);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // Same width as PayStatusDialog: two thirds of the screen; the height follows the content.
        p.width = (width / 3) * 2;
        window.setAttributes(p);
    }

    public interface OnClickSystemListener {

        void onClickSystemSureBtn();

        void onClickCancelBtn();
    }

    public void setOnClickSystemExitListener(OnClickSystemListener systemListener) {
        this.systemListener = systemListener;
    }
}
