package com.eltavex.haoxiangjia.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;

/**
 * 页面基类：标题栏、加载框、拨号。
 * Subclasses set their own content view and bind their own views in onCreate.
 */
public class BaseMainActivity extends AppCompatActivity {

    /**
     * The loading dialog shown by showDialog, null when none is up.
     */
    private Dialog mLoadingDialog;

    /**
     * Shows the loading dialog with the given text, replacing one already up.
     */
    public void showDialog(String message) {
        // Callbacks may arrive after the page was closed; a dialog cannot be shown then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        disDialog();
        mLoadingDialog = ViewUtils.showWaitDialog(this, message);
    }

    /**
     * Dismisses the loading dialog; does nothing when none is up.
     */
    public void disDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing() && !isDestroyed()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    /**
     * Sets up the title bar included in the layout (bar_back_LL, bar_title, bar_right).
     *
     * @param showBack  show the back area; tapping it closes the page unless the page set its own
     *                  click handler
     * @param activity  the page holding the bar
     * @param style     bar style of the page (2 on every page); the bar's look comes from its
     *                  layout
     * @param title     title text; an empty text keeps the one already shown
     * @param rightText right-hand text; an empty text keeps the one already shown
     */
    public void showToolBar(boolean showBack, final Activity activity, int style, String title, String rightText) {
        View back = activity.findViewById(R.id.bar_back_LL);
        if (back != null) {
            if (showBack) {
                back.setVisibility(View.VISIBLE);
                if (!back.hasOnClickListeners()) {
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
                }
            } else {
                back.setVisibility(View.INVISIBLE);
            }
        }
        TextView titleView = activity.findViewById(R.id.bar_title);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        TextView rightView = activity.findViewById(R.id.bar_right);
        if (rightView != null && !TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
    }

    /**
     * 拨号：opens the dialer with the number, e.g. call("tel:4000000000").
     */
    public void call(String telUri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        disDialog();
        super.onDestroy();
    }
}
