/*
 * Draws a loading bar driven by one ValueAnimator. start() shows the view and begins an endlessly
 * repeating animation from 0 to 1, and each update stores progress and forces a redraw. onDraw
 * turns progress into a centred rectangle and an alpha. stop() and detaching both cancel and drop
 * the animator, and with no animator onDraw draws nothing.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 视频缓冲时的加载条
 * A thin line that grows from the centre to the full width while fading out, over and over,
 * between start() and stop(). It is visible only while running.
 */
public class VideoLoadingView extends View {

    /**
     * Length of one grow-and-fade cycle, in milliseconds.
     */
    private static final long DURATION = 600;

    private Paint paint;
    private ValueAnimator animator;
    private float progress;

    public VideoLoadingView(Context context) {
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /**
     * 开始加载动画
     */
    public void start() {
        setVisibility(VISIBLE);
        // Calling start() while already running only re-shows the view, so no second animator is
        // created.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * 停止加载动画并隐藏
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset so that a later start() begins from an empty bar.
        progress = 0;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // half is the rectangle's half-width. For example, width 400 and progress 0.5 give half
        // 100, so the bar spans x from 100 to 300 at alpha (int) 127.5 = 127.
        float half = width * progress / 2f;
        // Opaque while short, transparent once it reaches the edges.
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawRect(width / 2f - half, 0, width / 2f + half, height, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endless animator from invalidating a view that is no longer
        // attached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
