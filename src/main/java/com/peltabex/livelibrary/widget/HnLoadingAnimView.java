/*
 * Draws three white dots across the view and enlarges one at a time. startAnimator runs a
 * repeating animator whose value drives progress and a redraw, and onDraw turns progress into the
 * index of the large dot. stopAnimator, also run on detach, cancels the animator and returns to
 * the first dot.
 */
package com.peltabex.livelibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画：三个依次放大的圆点
 */
public class HnLoadingAnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public HnLoadingAnimView(Context context) {
        this(context, null);
    }

    public HnLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void startAnimator() {
        // Stopping first means repeated calls never leave two animators updating progress.
        stopAnimator();
        // Values from 0 to 3 over 900 ms give each dot about 300 ms.
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting progress to 0 makes the idle view show the first dot enlarged.
        progress = 0;
        invalidate();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Centres sit w/4 apart, so a radius of at most w/8 keeps the dots from overlapping; for
        // example, w 80 and h 20 give r 10 and small dots of 6.
        float r = Math.min(w / 8f, h / 2f);
        // The cast comes before % 3, so 2.7 gives dot 2 and 3.0 wraps to dot 0.
        int active = (int) progress % 3;
        for (int i = 0; i < 3; i++) {
            float cx = w / 4f * (i + 1);
            canvas.drawCircle(cx, h / 2f, i == active ? r : r * 0.6f, paint);
        }
    }
}
