/*
 * Draws a list of FloatObjects with one faint paint and animates them. startFloat runs an endless
 * ValueAnimator whose ticks set time to the seconds since that start and redraw. onDraw hands
 * time, the view size and the density to each object. endFloat cancels the animator, and detaching
 * from the window calls it, so redraws stop with the view.
 */
package com.eltavex.haoxiangjia.ui.widget.floatbackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页的漂浮背景
 * Draws the added objects in a faint red and, between startFloat() and endFloat(), lets
 * them drift slowly around their places.
 */
public class FloatBackground extends View {

    private final List<FloatObject> floatObjects = new ArrayList<>();
    /**
     * One paint serves every object, about 14% opaque (alpha 36 of 255). Each object sets the
     * style it needs before drawing.
     */
    private final Paint paint;
    private ValueAnimator animator;
    private float time;

    public FloatBackground(Context context) {
        this(context, null);
    }

    public FloatBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(36, 241, 83, 83));
    }

    public void addFloatView(FloatObject floatObject) {
        floatObjects.add(floatObject);
        // Redraws so the new object appears at the current time even when not floating.
        invalidate();
    }

    /**
     * 开始漂浮
     */
    public void startFloat() {
        // A second call while running is ignored, so only one animator drives the redraws.
        if (animator != null) {
            return;
        }
        // One animator drives all objects; the value is only a tick, the time comes from the
        // animator's play time.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Captured on each start, so after endFloat and a new startFloat the time restarts from 0
        // and objects go back to their starting points.
        final long start = System.currentTimeMillis();
        animator.addUpdateListener(animation -> {
            time = (System.currentTimeMillis() - start) / 1000f;
            invalidate();
        });
        animator.start();
    }

    /**
     * 结束漂浮
     */
    public void endFloat() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        int width = getWidth();
        int height = getHeight();
        for (FloatObject floatObject : floatObjects) {
            floatObject.draw(canvas, paint, time, width, height, density);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        endFloat();
        super.onDetachedFromWindow();
    }
}
