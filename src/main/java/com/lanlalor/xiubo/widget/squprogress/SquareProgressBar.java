/*
 * Draws a faint square track, inset by half the stroke width, then draws the first progress
 * percent of that same path's length over it in the progress colour. setProgress clamps the value
 * and redraws. onDraw rebuilds the path on each call, so it follows size changes.
 */
package com.lanlalor.xiubo.widget.squprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A square outline that fills clockwise from the top-left corner as the upload progresses
 * (0 to 100), drawn over the video cover while it is published.
 */
public class SquareProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mSegment = new Path();
    /**
     * Percent, kept within 0..100 by setProgress.
     */
    private double mProgress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes are 3 dp, truncated to whole pixels.
        float stroke = CalculationUtil.convertDpToPx(3, context);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Color.parseColor("#FFFF6A6A"));
    }

    /**
     * @param progress 0 到 100
     */
    public void setProgress(double progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public double getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset keeps the whole line width inside the view.
        float half = mProgressPaint.getStrokeWidth() / 2;
        float w = getWidth() - half;
        float h = getHeight() - half;
        mPath.reset();
        mPath.moveTo(half, half);
        mPath.lineTo(w, half);
        mPath.lineTo(w, h);
        mPath.lineTo(half, h);
        mPath.close();
        canvas.drawPath(mPath, mTrackPaint);
        // At zero, only the track is drawn.
        if (mProgress <= 0) {
            return;
        }
        PathMeasure measure = new PathMeasure(mPath, true);
        mSegment.reset();
        // Example: a 200 px square with an 8 px stroke is inset 4 px, so its sides run from 4 to
        // 196, 192 px each and 768 px around; at 25% the segment is 192 px, the top edge.
        measure.getSegment(0, (float) (measure.getLength() * mProgress / 100), mSegment, true);
        canvas.drawPath(mSegment, mProgressPaint);
    }
}
