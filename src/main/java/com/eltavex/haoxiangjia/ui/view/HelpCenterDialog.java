/*
 * Shows a fixed-size confirm dialog with the given text and forwards its two buttons to an
 * optional listener.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;

public class HelpCenterDialog extends Dialog {
    private OnClickSystemExitListener systemExitListener;
    private String resStr;
    public void setOnClickSystemExitListener(OnClickSystemExitListener listener){
        this.systemExitListener=listener;
    }
    public HelpCenterDialog(@NonNull Context context,String resStr) {
        super(context,R.style.BigPhototDialog);
        // resStr must be set before init, because init puts it into the text view.
        this.resStr=resStr;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_help_center);
        TextView sys_up_cancelTV = findViewById(R.id.sys_up_cancelTV);
        TextView sys_up_sureTV = findViewById(R.id.sys_up_sureTV);
        TextView sys_gutTV = findViewById(R.id.sys_gutTV);
        sys_gutTV.setText(resStr);
        // Neither button dismisses the dialog here, so closing it is left to the listener.
        sys_up_sureTV.setOnClickListener(v -> {
            if(systemExitListener!=null){
                systemExitListener.onClickSystemExitSureBtn();
            }
        });
        sys_up_cancelTV.setOnClickListener(v -> {
           if(systemExitListener!=null){
               systemExitListener.onClickCancelBtn();
           }
        });
        int scrWidth = PfsUtils.readInteger("system", "screen_wid");
        Window window = getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        // Width is three quarters and height three eighths of the stored screen width, with
        // division before multiplication; e.g. 1080 gives 810 by 405.
        lay.width = scrWidth/4*3;
        lay.height = scrWidth/8*3;
        window.setAttributes(lay);
    }
    public interface OnClickSystemExitListener{
        void onClickSystemExitSureBtn();
        void onClickCancelBtn();
    }

}
