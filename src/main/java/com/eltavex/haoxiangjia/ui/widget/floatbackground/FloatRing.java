package com.eltavex.haoxiangjia.ui.widget.floatbackground;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 漂浮的圆环：环宽 ringWidth、外半径 radius，单位为 dp
 */
public class FloatRing extends FloatObject {

    private int ringWidth;
    private int radius;

    public FloatRing(float posX, float posY, int ringWidth, int radius) {
        super(posX, posY);
        this.ringWidth = ringWidth;
        this.radius = radius;
    }

    @Override
    protected void drawFloat(Canvas canvas, Paint paint, float x, float y, float density) {
        paint.setStyle(Paint.Style.STROKE);
        float stroke = ringWidth * density;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the path, so the outer edge ends at radius.
        canvas.drawCircle(x, y, radius * density - stroke / 2f, paint);
    }
}
