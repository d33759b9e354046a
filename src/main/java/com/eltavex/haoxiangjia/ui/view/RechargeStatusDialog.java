/*
 * Shows the result of a top-up with a title, a body and one confirm button, using two background
 * drawables supplied by the caller. The icon is chosen from the title alone: a title containing 失败
 * gets the exclamation mark, and any other gets the confirm mark. Unlike PayStatusDialog it has no
 * listener, and the confirm button simply dismisses it.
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
 * 充值成功或者失败的dialog
 */
public class RechargeStatusDialog extends Dialog {

    private Context context;

    //内容文字和标题文字
    private String resStr;
    private String title;

    private Drawable draw;
    private Drawable status;

    //确定的文字
    private String sureStr;


    public RechargeStatusDialog(Context context, String resStr, String title, String sureStr, Drawable draw, Drawable status) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.resStr = resStr;
        this.sureStr = sureStr;
        this.title = title;
        this.draw = draw;
        this.status = status;

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_recharge_status);

        LinearLayout gutLayout = findViewById(R.id.gutLL);
        ImageView ivStatus = findViewById(R.id.sys_status_iv);
        FrameLayout flStatus = findViewById(R.id.sys_status_Fl);
        ImageView ivImg = findViewById(R.id.Iv_status_img);

        TextView sure = findViewById(R.id.sys_up_sureTV);
        TextView gut = findViewById(R.id.sys_gutTV);
        TextView titleTv = findViewById(R.id.dialog_titleTv);

        titleTv.setText(title);
        gut.setText(resStr);
        sure.setText(sureStr);



        gutLayout.setBackground(draw);

        flStatus.setBackground(status);
        // title must not be null, as contains is called on it.
        if(title.contains("失败")){
            ivImg.setImageResource(R.mipmap.ic_exclamatory_mark);
        }else {
            ivImg.setImageResource(R.mipmap.ic_pay_sure);
        }


        // Closing is the only action, so callers that need to react must use the Dialog's own
        // dismiss or cancel listeners.
        sure.setOnClickListener(v -> {
                dismiss();
        });

        int width = DisplayUtil.getScreenWidth(context);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (width / 3) * 2;
        // Width is two thirds of the screen width and height is three quarters of that same width,
        // so 1080 gives 720 by 810.
        p.height = width / 4 * 3;
        window.setAttributes(p);
    }

}
