/*
 * Shows a fixed-size status dialog with a title, a message and one confirm button. The constructor
 * stores the texts, two background drawables and a success flag, then calls init, which fills the
 * layout, picks the icon and sizes the window. The confirm button closes the dialog and then calls
 * the listener from setOnStatusDialog, if one is set. The listener is read only at click time, so
 * it can be set after construction.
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

public class BindPhoneDialog extends Dialog {
    private OnStatusDialog onStatusDialog;
    private boolean isSus;
    private Context context;
    private String resStr, sureStr,title;
    private Drawable draw,status;

    public BindPhoneDialog(Context context, String resStr,String title, String sureStr, Drawable draw,Drawable status,boolean isSus) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.resStr = resStr;
        this.sureStr = sureStr;
        this.title = title;
        this.draw = draw;
        this.status = status;
        this.isSus = isSus;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_bind_phone);
        LinearLayout gutLL = findViewById(R.id.gutLL);
        ImageView statusIv = findViewById(R.id.sys_status_iv);
        FrameLayout sysStatusFl = findViewById(R.id.sys_status_Fl);
        ImageView ivStatusImg = findViewById(R.id.Iv_status_img);
        TextView tvSure = findViewById(R.id.sys_up_sureTV);
        TextView tvMessage = findViewById(R.id.sys_gutTV);
        TextView tvTitle = findViewById(R.id.dialog_titleTv);
        tvTitle.setText(title);
        tvMessage.setText(resStr);
        tvSure.setText(sureStr);
        //根据传入的图片改变按钮颜色和图片
        gutLL.setBackground(draw);
        sysStatusFl.setBackground(status);
        // A true isSus shows the confirm icon; false shows the exclamation-mark icon.
        if (isSus){
            ivStatusImg.setImageResource(R.mipmap.ic_pay_sure);
        }else {
            ivStatusImg.setImageResource(R.mipmap.ic_exclamatory_mark);
        }

        // The dialog is dismissed before the callback runs. With no listener set, the click only
        // closes the dialog.
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (onStatusDialog != null)
                onStatusDialog.OnClickSure();
        });


        int screenWidth = DisplayUtil.getScreenWidth(context);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // Both sides come from the screen width, and integer division runs before the multiply.
        // For a width of 1080 this gives 1080/3*2 = 720 wide and 1080/4*3 = 810 high.
        lp.width = screenWidth/3*2;
        lp.height = screenWidth/4*3;
        dialogWin.setAttributes(lp);


    }

    public void setOnStatusDialog(OnStatusDialog onStatusDialog) {
        this.onStatusDialog = onStatusDialog;
    }

    public interface OnStatusDialog {
        void OnClickSure();
    }
}
