/*
 * Shows a payment result dialog whose title, body, two button labels and two background drawables
 * are all passed to the constructor, which builds the whole view at once through init. The icon is
 * picked from the title text alone: a title containing 失败 gets the exclamation mark, and any other
 * title gets the confirm mark. Both buttons only forward to the listener set with
 * setOnClickSystemExitListener, and the dialog never dismisses itself, so the caller must close
 * it. The click lambdas read the listener field at click time, so registering it after
 * construction still works.
 */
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
 * 支付状态的dialog
 */
public class PayStatusDialog extends Dialog {

    private Context context;

    //内容文字和标题文字
    private String resStr;
    private String title;

    private Drawable draw;
    private Drawable status;

    //取消的文字
    private String cancelStr;

    //确定的文字
    private String sureStr;

    private OnClickSystemExitListener systemExitListener;

    public PayStatusDialog(Context context, String resStr, String title, String cancelStr, String sureStr, Drawable draw, Drawable status) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.resStr = resStr;
        this.cancelStr = cancelStr;
        this.sureStr = sureStr;
        this.title = title;
        this.draw = draw;
        this.status = status;

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_status);

        // Taps outside the window are ignored, so the user has to pick one of the two buttons.
        setCanceledOnTouchOutside(false);

        LinearLayout gutLayout = findViewById(R.id.gutLL);
        ImageView ivStatus = findViewById(R.id.sys_status_iv);
        FrameLayout flStatus = findViewById(R.id.sys_status_Fl);
        ImageView ivImg = findViewById(R.id.Iv_status_img);

        TextView cancel = findViewById(R.id.sys_up_cancelTV);
        TextView sure = findViewById(R.id.sys_up_sureTV);
        TextView gut = findViewById(R.id.sys_gutTV);
        TextView titleTv = findViewById(R.id.dialog_titleTv);

        titleTv.setText(title);
        gut.setText(resStr);
        cancel.setText(cancelStr);
        sure.setText(sureStr);



        gutLayout.setBackground(draw);

        flStatus.setBackground(status);
        // title must be non-null here, since contains is called on it directly.
        if(title.contains("失败")){
            ivImg.setImageResource(R.mipmap.ic_exclamatory_mark);
        }else {
            ivImg.setImageResource(R.mipmap.ic_pay_sure);
        }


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
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Width is two thirds of the screen width and height is three quarters of that same width,
        // both with integer division: a 1080 px screen gives 360*2 = 720 wide and 270*3 = 810
        // high.
        p.width = (width / 3) * 2;
        p.height = width / 4 * 3;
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
