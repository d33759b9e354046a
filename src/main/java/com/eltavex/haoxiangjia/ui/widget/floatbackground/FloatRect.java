/*
 * Fills a pill shape centred on the drifting point, with its width and height converted from dp.
 */
package com.eltavex.haoxiangjia.ui.widget.floatbackground;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 漂浮的圆角矩形，宽高单位为 dp
 */
public class FloatRect extends FloatObject {

    private int width;
    private int height;
    private final RectF rectF = new RectF();

    public FloatRect(float posX, float posY, int width, int height) {
        super(posX, posY);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void drawFloat(Canvas canvas, Paint paint, float x, float y, float density) {
        // The paint is shared with other objects, so the fill style is set on every draw.
        paint.setStyle(Paint.Style.FILL);
        // Example: 60 x 20 dp at density 2 gives a 120 x 40 px rectangle with 20 px corners.
        float halfW = width * density / 2f;
        float halfH = height * density / 2f;
        rectF.set(x - halfW, y - halfH, x + halfW, y + halfH);
        // Fully rounded ends.
        canvas.drawRoundRect(rectF, halfH, halfH, paint);
    }
}
