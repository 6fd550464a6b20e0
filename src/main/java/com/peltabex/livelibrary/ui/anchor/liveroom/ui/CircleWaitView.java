/*
 * Draws a circular progress ring: a disc in the background paint, a full ring in the first colour,
 * then an arc in the second colour swept clockwise from the top in proportion to mProgress over
 * mMaxProgress. Callers set the colours and the maximum, then push progress values, and only
 * setProgress asks for a redraw.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peltabex.livelibrary.R;

public class CircleWaitView extends View {

    public final Context mContext;
    public final Paint mPaint, mPaintBg;
    /**
     * Stroke width in pixels; the background disc's radius is reduced by this amount so the disc
     * stays inside the ring.
     */
    public final int mCircleLineStrokeWidth = 6; // 画笔对应圆的宽度
    public final RectF mRectF;

    /**
     * These hold colour resource ids, not colour values; each draw resolves them through
     * getResources().getColor.
     */
    public int mColor1 = R.color.color_base_text;
    public int mColor2 = R.color.color_backgroud_bottom;
    public int mColorBg = R.color.transparent;
    public int mTextColor = R.color.comm_text_color_black_hs;

    public float mMaxProgress = 100; // 最大值的进度
    public float mProgress; // 当前进度

    public CircleWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaintBg = new Paint();
        // The background colour is resolved once here, so changing mColorBg afterwards does not
        // change what is drawn.
        mPaintBg.setColor(mContext.getResources().getColor(mColorBg));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mViewWidth = getWidth();
        int mViewHeight = getHeight();
        // Uses the shorter side for both dimensions so the ring stays circular; in a non-square
        // view it sits at the top-left rather than in the centre.
        if (mViewWidth != mViewHeight) {
            int min = Math.min(mViewWidth, mViewHeight);
            mViewWidth = min;
            mViewHeight = min;
        }
        mPaint.setAntiAlias(true);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawCircle(mViewWidth / 2, mViewHeight / 2,
                mViewHeight / 2 - mCircleLineStrokeWidth + 1, mPaintBg);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth); // 设置圆环的宽度
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        // 用于定义的圆弧的形状和大小的界限
        mRectF.left = 3;
        mRectF.top = 3;
        mRectF.right = mViewWidth - mRectF.left;
        mRectF.bottom = mViewHeight - mRectF.top;
        mPaint.setColor(mContext.getResources().getColor(mColor1)); // 设置圆环颜色1
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(mContext.getResources().getColor(mColor2));  // 设置圆环颜色2
        // The sweep is the progress fraction of a full turn, e.g. progress 2500 with a maximum of
        // 10000 gives 90 degrees; a maximum of 0 gives a non-finite sweep.
        canvas.drawArc(mRectF, -90, (mProgress / mMaxProgress) * 360, false, mPaint);  // 设置进度（从-90度开始画）
        mPaint.setColor(mContext.getResources().getColor(mTextColor));  // 设置字体颜色
    }

    /**
     * 设置颜色
     *
     * @param colorId1 颜色1 例：R.color.white
     * @param colorId2 颜色2
     */
    public void setColor(int colorId1, int colorId2) {
        // Takes resource ids and requests no redraw, so the new colours show up on the next draw.
        mColor1 = colorId1;
        mColor2 = colorId2;
    }

    // 最大值
    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
    }

    /**
     * 设置进度并重绘
     */
    public void setProgress(float progress) {
        this.mProgress = progress;
        // invalidate schedules onDraw, which recomputes the sweep from the new value.
        this.invalidate();
    }

    public void init(int maxTime) {
        // Scales maxTime by 1000, e.g. 10 gives a maximum of 10000, so progress values must use
        // the same thousandfold unit.
        this.setMaxProgress(maxTime * 1000);
    }

    /**
     * dp转化成px
     */
    public int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

}
