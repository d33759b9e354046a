/*
 * Builds a comment input bar in code inside a Dialog: a weighted EditText and a send label in a
 * horizontal white row, shown at the bottom at full width with the soft keyboard forced visible.
 * The send label and the keyboard's send action both go through send(), which hands non-blank text
 * to the listener and then dismisses. The dismiss listener installed in init hides the keyboard
 * and notifies the listener, whatever closed the dialog.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;

/**
 * 评论输入框
 * A bar at the bottom of the screen with a text field and a send button; the keyboard opens with
 * it. Sending passes the trimmed, non-empty text to the listener, clears the field and closes the
 * dialog. Every time the dialog closes, the listener's dismiss() runs once.
 */
public class InputTextMsgDialog extends Dialog {

    private Context mContext;
    private EditText messageTextView;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        // The whole view is built here, so setHint and setmOnTextSendListener can be called right
        // after construction.
        init();
    }

    private void init() {
        int padding = DisplayUtil.dip2px(mContext, 10);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        messageTextView = new EditText(mContext);
        messageTextView.setTextSize(14);
        messageTextView.setTextColor(Color.parseColor("#333333"));
        messageTextView.setHintTextColor(Color.parseColor("#999999"));
        messageTextView.setMaxLines(4);
        // The multi-line flag lets the field grow up to the four lines set above, and the IME
        // action key is set to send.
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageTextView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F5F5F5"));
        inputBg.setCornerRadius(DisplayUtil.dip2px(mContext, 4));
        messageTextView.setBackground(inputBg);
        messageTextView.setPadding(padding, padding / 2, padding, padding / 2);
        // A width of 0 with weight 1 gives the field all the width the send label leaves free.
        root.addView(messageTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView confirmBtn = new TextView(mContext);
        confirmBtn.setText("发送");
        confirmBtn.setTextSize(15);
        confirmBtn.setTextColor(Color.parseColor("#FF4A4A"));
        confirmBtn.setGravity(Gravity.CENTER);
        confirmBtn.setPadding(padding, padding / 2, 0, padding / 2);
        root.addView(confirmBtn, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        confirmBtn.setOnClickListener(v -> send());
        messageTextView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true marks the send action as handled, while any other action returns
            // false and falls through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });

        // Runs on every dismissal, whether by send, back or a touch outside. Calling
        // setOnDismissListener again would replace it and drop both the keyboard hiding and the
        // dismiss() callback.
        setOnDismissListener(dialog -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The keyboard opens with the dialog and pushes the bar up.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);
    }

    private void send() {
        String msg = messageTextView.getText().toString().trim();
        // Blank or whitespace-only input does nothing and leaves the dialog open. For example, "
        // hi " is sent as "hi".
        if (msg.length() > 0) {
            if (mOnTextSendListener != null) {
                // The listener gets the text before the field is cleared, and the dismiss() that
                // follows then reaches the listener's dismiss() through the dismiss listener.
                mOnTextSendListener.onTextSend(msg);
            }
            messageTextView.setText("");
            dismiss();
        }
    }

    public void setHint(String text) {
        messageTextView.setHint(text);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show(), once the window is up, so typing goes into the
        // field.
        messageTextView.requestFocus();
    }

    public interface OnTextSendListener {

        void onTextSend(String msg);

        /**
         * Called on every close, including right after a successful onTextSend.
         */
        void dismiss();
    }
}
