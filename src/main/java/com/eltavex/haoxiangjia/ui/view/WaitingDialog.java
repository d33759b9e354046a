/*
 * A small dialog shows either a spinner or an image together with a message. Its size comes from
 * the screen width cached in preferences. The five-argument constructor sets type and image before
 * init runs; the message-only constructor leaves type at 0, so init shows the spinner. init reads
 * the cached screen size, or measures and saves it when missing, then sets the width to a third of
 * the screen and the height by message length. createShowToastDialog uses the image variant as a
 * toast that closes after one second.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：自定义弹出框
 */
public class WaitingDialog extends Dialog {

    private ProgressBar waittingPB;
    private ImageView dialog_showIV;
    private TextView ShowMessageTV;

    /**
     * Only DIALOG_WAITTING and DIALOG_ERROR_SHOW change the views; any other value leaves the
     * layout as inflated, with no message set.
     */
    private int type;      //要加载的效果
    private int imageRes;  //要加载的图片效果的ID
    private int windowType;//加载窗体的状态

    public static final int DIALOG_WAITTING = 0;
    public static final int DIALOG_ERROR_SHOW = 1;
    public static final int DIALOG_SHOW_TYPE_TOAST = 2;
    public static final int DIALOG_SHOW_TYPE_NORMAL = 3;
    private int wid;  //屏幕宽度
    private int hei;  //屏幕高度

    private String message;//提示信息
    private Context context;

    /**
     * Does not call init, so no layout or sizing is applied.
     */
    public WaitingDialog(Context context) {
        super(context);
    }

    public WaitingDialog(Context context, String message) {
        super(context, R.style.Dialog);
        this.context = context;
        this.message = message;
        // The message must be non-null, because init reads its length.
        init();
    }

    /**
     * @param context    上下文
     * @param type       显示效果
     * @param message    提示信息
     * @param res        图片资源ID
     * @param windowType 窗口类型
     */
    public WaitingDialog(Context context, int type, String message, int res, int windowType) {
        super(context, R.style.Dialog);
        this.context = context;
        this.message = message;
        this.type = type;
        this.imageRes = res;
        this.windowType = windowType;
        init();
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.dialog_watting);
        waittingPB = findViewById(R.id.waittingPB);
        dialog_showIV = findViewById(R.id.dialog_showIV);
        ShowMessageTV = findViewById(R.id.ShowMessageTV);

        // The spinner variant only sets text; the progress bar stays as the layout defines it.
        if (type == DIALOG_WAITTING) {
            ShowMessageTV.setText(message);
        } else if (type == DIALOG_ERROR_SHOW) {
            waittingPB.setVisibility(View.GONE);
            dialog_showIV.setVisibility(View.VISIBLE);
            dialog_showIV.setImageResource(imageRes);
            ShowMessageTV.setText(message);
        }

        //获取屏幕的宽和高
        wid = PfsUtils.readInteger("system", "screen_wid");
        hei = PfsUtils.readInteger("system", "screen_hei");

        // When nothing is cached yet, the real size is used and saved for later dialogs.
        if (wid == 0 || hei == 0) {
            WindowManager windowManager = getWindow().getWindowManager();

            //屏幕宽度
            int width = windowManager.getDefaultDisplay().getWidth();
            //屏幕高度
            int height = windowManager.getDefaultDisplay().getHeight();

            PfsUtils.savePfs("system", "screen_wid", width);
            PfsUtils.savePfs("system", "screen_hei", height);
            wid = width;
            hei = height;
        }

        //动态设置Dialog大小
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, with a width of 1080 the dialog is 360 wide; wid / 10 is integer 108,
        // giving a height of 399 at 3.7 or 334 at 3.1.
        lp.width = wid / 3;
        // Messages longer than 11 characters get the taller box.
        if (message.length() > 11) {
            lp.height = (int) (wid / 10 * 3.7);
        } else {
            lp.height = (int) (wid / 10 * 3.1);
        }
        window.setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog but returns false, so the key is not reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param context 上下文
     * @param message Toast显示的信息
     * @param res     图片的ID
     */
    public static void createShowToastDialog(Context context, String message, int res) {

        final WaitingDialog waitingDialog = new WaitingDialog(context, DIALOG_ERROR_SHOW, message, res, DIALOG_SHOW_TYPE_NORMAL);
        waitingDialog.show();

        // The TimerTask runs on the Timer's background thread and dismisses the dialog after 1000
        // ms.
        Timer timer = new Timer();
        //定时关闭Dialog delay:延迟时间，单位为毫秒
        timer.schedule(new TimerTask() {
            public void run() {
                waitingDialog.dismiss();
            }
        }, 1000);
    }

}
