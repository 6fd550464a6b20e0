/*
 * Animates from a list of start times rather than from stored radii. onDraw turns each wave's age
 * into a radius and alpha and drops waves older than WAVE_DURATION. The mTick runnable reposts
 * itself about every 16 ms to redraw and, while running, adds a wave once WAVE_INTERVAL has
 * passed. The loop keeps going while running or while any wave is still listed, and detaching
 * clears everything.
 */
package com.hn.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples spreading from the centre (the PK matching animation). Each wave grows from the centre
 * to the edge and fades out on the way. {@link #addWave()} sends one wave; {@link #start()} keeps
 * sending one every WAVE_INTERVAL ms while the view is attached.
 */
public class WaveView extends View {

    private static final long WAVE_DURATION = 2000;
    /**
     * With a wave every 800 ms, each lasting 2000 ms, about three rings are visible at once.
     */
    private static final long WAVE_INTERVAL = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Start times (uptime ms) of the waves still on screen. */
    private final List<Long> mWaves = new ArrayList<>();
    private boolean mRunning;
    private long mLastWaveTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (mRunning && now - mLastWaveTime >= WAVE_INTERVAL) {
                addWave();
            }
            invalidate();
            if (mRunning || !mWaves.isEmpty()) {
                postDelayed(this, 16);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFF5A8A);
    }

    public void addWave() {
        mLastWaveTime = SystemClock.uptimeMillis();
        mWaves.add(mLastWaveTime);
        // Removing before posting keeps a single tick loop even when several callers start one.
        removeCallbacks(mTick);
        post(mTick);
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        mWaves.clear();
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long now = SystemClock.uptimeMillis();
        Iterator<Long> it = mWaves.iterator();
        while (it.hasNext()) {
            // Age as a fraction of the lifetime; e.g. a wave 500 ms old gives 0.25, so the ring is
            // a quarter of the way out, with alpha (int)(255 × 0.6 × 0.75) = 114.
            float progress = (now - it.next()) / (float) WAVE_DURATION;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            mPaint.setAlpha((int) (255 * 0.6f * (1f - progress)));
            canvas.drawCircle(cx, cy, maxRadius * progress, mPaint);
        }
    }
}
