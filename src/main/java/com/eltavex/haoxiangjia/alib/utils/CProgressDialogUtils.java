/*
 * Keeps at most one shared progress dialog in a static field, shown for a given activity and
 * dismissed by the cancel methods. The shorter show overloads default the message to 加载中, and they
 * make the dialog cancelable exactly when a cancel listener is passed; all of them end in the
 * four-argument show. Show reuses the held dialog when it belongs to the same activity and
 * otherwise replaces it. Cancel clears the field so the next show builds a fresh dialog. Dialogs
 * are UI objects, so these calls belong on the main thread.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/*
进度条
 */
public class CProgressDialogUtils {

    private static final String TAG = CProgressDialogUtils.class.getSimpleName();

    private static ProgressDialog sCircleProgressDialog = null;

    private CProgressDialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showProgressDialog(Activity context) {
        showProgressDialog(context, "加载中", false, null);
    }

    public static void showProgressDialog(Activity context, DialogInterface.OnCancelListener listener) {
        showProgressDialog(context, "加载中", true, listener);
    }

    public static void showProgressDialog(Activity context, String message) {
        showProgressDialog(context, message, false, null);
    }

    public static void showProgressDialog(Activity context, String message, DialogInterface.OnCancelListener listener) {
        showProgressDialog(context, message, true, listener);
    }

    public static void showProgressDialog(Activity activity, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // A null or finishing activity gets no dialog, since showing a window for a finishing
        // activity can fail.
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (null == sCircleProgressDialog) {
            sCircleProgressDialog = new ProgressDialog(activity);
            sCircleProgressDialog.setMessage(message);
            sCircleProgressDialog.setOwnerActivity(activity);
            sCircleProgressDialog.setOnCancelListener(listener);
            sCircleProgressDialog.setCancelable(cancelable);
        } else if (activity.equals(sCircleProgressDialog.getOwnerActivity())) {
            sCircleProgressDialog.setMessage(message);
            sCircleProgressDialog.setCancelable(cancelable);
            sCircleProgressDialog.setOnCancelListener(listener);
        } else {
            // destroy old dialog and keep only one dialog instance
            cancelProgressDialog();
            sCircleProgressDialog = new ProgressDialog(activity);
            sCircleProgressDialog.setMessage(message);
            sCircleProgressDialog.setCancelable(cancelable);
            sCircleProgressDialog.setOwnerActivity(activity);
            sCircleProgressDialog.setOnCancelListener(listener);
        }

        // Skipping show when the dialog is already visible means repeated calls do not show the
        // same dialog again.
        if (!sCircleProgressDialog.isShowing()) {
            sCircleProgressDialog.show();
        }
    }

    public static void cancelProgressDialog(Activity context) {
        // The owner is compared by reference, so a call from any other activity leaves the dialog
        // up; nulling the field lets the next show create a new dialog.
        if (null != sCircleProgressDialog && sCircleProgressDialog.isShowing()) {
            if (sCircleProgressDialog.getOwnerActivity() == context) {
                sCircleProgressDialog.cancel();
                sCircleProgressDialog = null;
            }
        }
    }

    public static void cancelProgressDialog() {
        if (null != sCircleProgressDialog && sCircleProgressDialog.isShowing()) {
            sCircleProgressDialog.cancel();
            sCircleProgressDialog = null;
        }
    }
}
