package com.eltavex.haoxiangjia.ui.widget.floatbackground;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 漂浮背景中的一个漂浮物
 * Its home is given as a fraction of the view's width and height (0..1). While floating, it drifts
 * slowly on a small ellipse around that home; each object starts at its own point of the ellipse
 * and moves at its own speed, so they do not move in step. Sizes are in dp.
 */
public abstract class FloatObject {

    /**
     * Largest drift from home, in dp.
     */
    private static final float DRIFT_DP = 12f;

    private static int sCount = 0;

    float posX;
    float posY;

    private final float phase;
    private final float speed;

    public FloatObject(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        int index = sCount++;
        this.phase = (float) (index * 1.3);
        this.speed = 0.6f + (index % 4) * 0.15f;
    }

    /**
     * Draws the object for the given time.
     *
     * @param time    seconds since floating started
     * @param width   view width in px
     * @param height  view height in px
     * @param density px per dp
     */
    void draw(Canvas canvas, Paint paint, float time, int width, int height, float density) {
        double angle = phase + time * speed;
        float x = posX * width + (float) Math.cos(angle) * DRIFT_DP * density;
        float y = posY * height + (float) Math.sin(angle * 0.8) * DRIFT_DP * density;
        drawFloat(canvas, paint, x, y, density);
    }

    /**
     * Draws the object centred on (x, y).
     */
    protected abstract void drawFloat(Canvas canvas, Paint paint, float x, float y, float density);
}
