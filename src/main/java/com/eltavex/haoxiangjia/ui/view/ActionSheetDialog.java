/*
 * Builds a bottom sheet entirely in code. builder() puts a white rounded content panel and a
 * separate cancel button inside a padded vertical root, then wraps them in a Dialog at the
 * bottom-left that is as wide as the screen. Title, cancel and outside-touch settings act on those
 * views and the dialog at once, while added items are only stored in a list. The item rows are
 * created from that list in show(), so builder() has to run before any other setter, and items
 * must be added before show().
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择框（性别、拍照/相册）
 * Not a Dialog itself: builder() creates the inner dialog, and the setters return this object so
 * calls can be chained. Items are drawn in the order they were added, under an optional title,
 * with a separate cancel button below. Tapping an item closes the sheet and then calls its
 * listener with the item's number, counting from 1.
 */
public class ActionSheetDialog {

    /**
     * Used by builder() and setSheetItems both for dp-to-pixel conversion and for creating every
     * view.
     */
    private Context context;
    /**
     * Created by builder() and null until then, so setCancelable, setCanceledOnTouchOutside and
     * show() all need builder() to have run first.
     */
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    private TextView txt_cancel;
    /**
     * Set only by setTitle and read only when rows are built in show(), where it decides whether
     * the first row gets a separator line.
     */
    private boolean showTitle = false;
    /**
     * Created on the first addSheetItem and still null when no item was added, which setSheetItems
     * treats as having no rows.
     */
    private List<SheetItem> sheetItemList;
    private OnSheetItemClickListener onClickListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // dip2px turns dp into pixels for this screen. padding is reused for the root's padding,
        // for the title's padding (doubled top and bottom) and for the gap above the cancel
        // button.
        int padding = DisplayUtil.dip2px(context, 8);
        int radius = DisplayUtil.dip2px(context, 10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        // The title and all item rows share this one rounded panel, so the title sits at its top
        // and rows are appended below it.
        lLayout_content.setBackground(roundBg(radius));
        root.addView(lLayout_content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextSize(13);
        txt_title.setTextColor(Color.parseColor("#8F8F8F"));
        txt_title.setPadding(padding, padding * 2, padding, padding * 2);
        // Stays hidden until setTitle makes it visible.
        txt_title.setVisibility(View.GONE);
        lLayout_content.addView(txt_title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txt_cancel = new TextView(context);
        txt_cancel.setText("取消");
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setTextSize(18);
        txt_cancel.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
        txt_cancel.getPaint().setFakeBoldText(true);
        txt_cancel.setBackground(roundBg(radius));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 50));
        cancelParams.topMargin = padding;
        root.addView(txt_cancel, cancelParams);
        // The lambda reads the dialog field only when clicked, so it works even though dialog is
        // assigned further down.
        txt_cancel.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Gravity LEFT|BOTTOM with x and y at 0 pins the window to the bottom-left corner, and the
        // screen width set below makes it span the whole bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width, anchored to the bottom.
        lp.width = DisplayUtil.getScreenWidth(context);
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Each call makes a new drawable, so the panel and the cancel button do not share one
     * background instance.
     */
    private GradientDrawable roundBg(int radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(radius);
        return bg;
    }

    /**
     * Must follow builder(), since txt_title is created there.
     */
    public ActionSheetDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  条目名称
     * @param color    条目字体颜色
     * @param listener 点击后的回调
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Called for every item tap, after the item's own listener.
     */
    public void setOnClickListener(OnSheetItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 设置条目布局
     */
    private void setSheetItems() {
        // With no items, only the title (if set) and the cancel button appear.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int height = DisplayUtil.dip2px(context, 50);
        int size = sheetItemList.size();
        // i counts from 1, so the index captured by each row's lambda is the 1-based position
        // passed to the listeners; for example, the second added item reports 2.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);

            // A thin line above every item except the first one when there is no title.
            if (i > 1 || showTitle) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                // This height of 1 is in pixels, not dp.
                lLayout_content.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor(sheetItem.color.getName()));
            textView.setOnClickListener(v -> {
                // Dismissal is requested before either listener runs. The item's own listener is
                // called first, and a null listener is skipped.
                dialog.dismiss();
                if (sheetItem.itemClickListener != null) {
                    sheetItem.itemClickListener.onClick(index);
                }
                if (onClickListener != null) {
                    onClickListener.onClick(index);
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void show() {
        // Rows are built from the list at this point and appended to lLayout_content after
        // whatever it already holds.
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Each constant carries a colour string that is passed to Color.parseColor for item text and
     * for the cancel button.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
