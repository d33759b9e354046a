/*
 * Builds a horizontal row of three TextViews in code: a minus label, the count and a plus label,
 * on a white bordered background with slightly rounded corners. The count is stored only as text,
 * so setNum writes it and getNum parses it back. The two click setters attach listeners directly
 * to the minus and plus labels.
 */
package com.eltavex.haoxiangjia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：“−” 数量 “+”
 * The buttons never change the number themselves: the click listeners decide the new count and
 * write it back with setNum. It shows 1 until then.
 */
public class AddOrReduceView extends LinearLayout {

    private TextView delTv;
    private TextView numTv;
    private TextView addTv;

    public AddOrReduceView(Context context) {
        this(context, null);
    }

    public AddOrReduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddOrReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Both buttons are 24dp wide and the count is 34dp wide, and all three are 24dp high
        // through createTextView.
        int side = dp(24);
        delTv = createTextView("−", side);
        numTv = createTextView("1", dp(34));
        addTv = createTextView("+", side);

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // The stroke width of 1 is in pixels, so the border stays one pixel thick on every screen
        // density.
        border.setStroke(1, Color.parseColor("#E5E5E5"));
        border.setCornerRadius(dp(2));
        setBackground(border);

        addView(delTv);
        addView(numTv);
        addView(addTv);
    }

    private TextView createTextView(String text, int width) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setLayoutParams(new LayoutParams(width, dp(24)));
        return tv;
    }

    private int dp(float value) {
        // The cast truncates. For example, 24dp at a density of 2.75 gives 66px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置显示的数量
     */
    public void setNum(String num) {
        numTv.setText(num);
    }

    /**
     * 当前显示的数量
     */
    public int getNum() {
        // Throws NumberFormatException when the trimmed text is not an integer, for example after
        // setNum("").
        return Integer.parseInt(numTv.getText().toString().trim());
    }

    /**
     * 点击加号
     */
    public void setAddClickListener(View.OnClickListener listener) {
        // The listener receives the plus TextView as its view, not this widget.
        addTv.setOnClickListener(listener);
    }

    /**
     * 点击减号
     */
    public void setDelClickListener(View.OnClickListener listener) {
        delTv.setOnClickListener(listener);
    }
}
