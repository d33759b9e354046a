/*
 * Asks the user to confirm a chosen store, showing its name and distance with cancel and confirm
 * buttons. The constructor stores the texts and calls init, which fills the layout, wires both
 * buttons and sizes the window. Each button dismisses the dialog first, then calls its own method
 * on the listener from setOnClickSureStoreListener, if one is set.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;

/**
 * 提交定单自选门店会话框
 */

public class ChoiceStoreDialog extends Dialog {
    private OnClickSureStoreListener storeListener;
    private Context context;
    private String storeName,storeDistance, cancelStr, sureStr;
    private Drawable draw;

    public ChoiceStoreDialog(Context context, String storeName,String storeDistance, String cancelStr, String sureStr) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.storeName = storeName;
        this.storeDistance = storeDistance;
        this.cancelStr = cancelStr;
        this.sureStr = sureStr;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_choice_store);
        // Touching outside no longer closes the dialog. The back key can still cancel it, and that
        // path calls neither listener method.
        setCanceledOnTouchOutside(false);

        TextView tvCancel = findViewById(R.id.sys_up_cancelTV);
        TextView tvSure = findViewById(R.id.sys_up_sureTV);
        TextView gutNameTv = findViewById(R.id.choice_dialog_name);
        TextView gutDistanceTv = findViewById(R.id.choice_dialog_dis);
        gutNameTv.setText(storeName);
        // The distance is used as given, placed between a fixed prefix and a "km" suffix inside
        // full-width parentheses. For example, "2.5" is shown with "2.5km" inside the brackets.
        gutDistanceTv.setText("（距离"+storeDistance +"km）");
        tvCancel.setText(cancelStr);
        tvSure.setText(sureStr);

        tvSure.setOnClickListener(v -> {
            dismiss();
            if (storeListener!=null)
                storeListener.onClickStoreSureBtn();
        });

        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (storeListener!=null)
                storeListener.onClickStoreCancelBtn();
        });

        int screenWidth = DisplayUtil.getScreenWidth(context);
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        // The size is two thirds by three quarters of the screen width, with integer division
        // first. A width of 720 gives 480 by 540.
        lp.width = screenWidth/3*2;
        lp.height = screenWidth/4*3;
        dialogWin.setAttributes(lp);
    }

    public void setOnClickSureStoreListener(OnClickSureStoreListener storeListener){
        this.storeListener = storeListener;
    }

    public interface OnClickSureStoreListener{
        void onClickStoreSureBtn();
        void onClickStoreCancelBtn();
    }
}
