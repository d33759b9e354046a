/*
 * Privacy notice dialog whose view is built in onCreate, so nothing is inflated until it is first
 * shown. Tapping the text opens HelpPrivacyActivity on top. The button stores is_show_secrecy as
 * true in the system preferences before dismissing, and that is the only place this code writes
 * the flag.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.ui.activity.login.HelpPrivacyActivity;

public class SecrecyDialog extends Dialog {
    private Context context;

    public SecrecyDialog(Context context) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the XML are ignored; the
        // window width set below takes their place.
        View layout = mInflater.inflate(R.layout.dialog_secrecy, null);
        setContentView(layout);

        TextView secrecyWv = layout.findViewById(R.id.secrecy_wv);
        TextView secrecyTitle = layout.findViewById(R.id.secrecy_title);
        TextView secrecyBtn = layout.findViewById(R.id.secrecy_btn);

        secrecyWv.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), HelpPrivacyActivity.class));
        });

        secrecyBtn.setOnClickListener(v -> {
            PfsUtils.savePfs("system", "is_show_secrecy", true);
            this.dismiss();
        });

        int width = DisplayUtil.getScreenWidth(context);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Three quarters of the screen width, integer-divided first: 1080 gives 270*3 = 810.
        p.width = width / 4 * 3;
        window.setAttributes(p);
    }
}
