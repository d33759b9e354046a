/*
 * Draws a string as a float object, 40 dp tall, centred on the drifting point.
 */
package com.eltavex.haoxiangjia.ui.widget.floatbackground;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 漂浮的文字
 */
public class FloatText extends FloatObject {

    private static final float TEXT_SIZE_DP = 40f;

    private String text;

    public FloatText(float posX, float posY, String text) {
        super(posX, posY);
        this.text = text;
    }

    @Override
    protected void drawFloat(Canvas canvas, Paint paint, float x, float y, float density) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(TEXT_SIZE_DP * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centre the text vertically on y.
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down. An ascent of -74 px and a descent of 20 px give a baseline 27 px below y.
        canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
    }
}
