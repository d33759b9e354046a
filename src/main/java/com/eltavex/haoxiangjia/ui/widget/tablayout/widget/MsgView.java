package com.eltavex.haoxiangjia.ui.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读消息提示（圆点或数字）
 * A red badge with white text whose corners are rounded to half its height, so it is a dot or a
 * circle when square and a pill when wider. setStrokeWidth sets the white border width in px.
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable gdBackground = new GradientDrawable();
    private int backgroundColor = Color.parseColor("#F15353");
    private int strokeWidth;
    private int strokeColor = Color.WHITE;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setBgSelector();
    }

    private void setBgSelector() {
        gdBackground.setColor(backgroundColor);
        gdBackground.setCornerRadius(getHeight() / 2f);
        gdBackground.setStroke(strokeWidth, strokeColor);
        setBackground(gdBackground);
    }
}
