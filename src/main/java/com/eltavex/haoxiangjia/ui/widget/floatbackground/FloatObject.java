package com.eltavex.haoxiangjia.ui.widget.floatbackground;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 漂浮背景中的一个漂浮物
 * Its home is given as a fraction of the view's width and height (0..1). While floating, it drifts
 * slowly on a small ellipse around that home; where it starts on the ellipse and how fast it moves
 * follow from its home, so objects in different places do not move in step. Sizes are in dp.
 */
public abstract class FloatObject {

    /**
     * Largest drift from home, in dp.
     */
    private static final float DRIFT_DP = 12f;

    float posX;
    float posY;

    private final float phase;
    private final float speed;

    public FloatObject(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        // Phase and speed come from the home position, so objects in different places move apart.
        this.phase = posX * 11f + posY * 7f;
        this.speed = 0.5f + ((posX + posY) * 10f % 4f) * 0.15f;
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
