package com.eltavex.haoxiangjia.alib.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.view.WaitingDialog;

/*
提示与等待框
 */
public class ViewUtils {

    /**
     * The one toast reused by showToastSingle, so a new text replaces the old one at once.
     */
    private static Toast mToast;

    private ViewUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastSingle(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToastSingle(Context context, int resId) {
        showToastSingle(context, context.getString(resId));
    }

    /**
     * Shows the waiting dialog and returns it already showing; the caller dismisses it.
     */
    public static Dialog showWaitDialog(Context context) {
        return showWaitDialog(context, context.getString(R.string.app_loading));
    }

    /**
     * Also used by the base activities for their loading dialog.
     */
    public static Dialog showWaitDialog(Context context, String message) {
        WaitingDialog dialog = new WaitingDialog(context, WaitingDialog.DIALOG_WAITTING, message,
                0, WaitingDialog.DIALOG_SHOW_TYPE_NORMAL);
        dialog.show();
        return dialog;
    }
}
