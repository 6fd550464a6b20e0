/*
 * Draws a wheel picker from one float, mScrollY, the pixel offset at which item i sits i
 * row-heights down. While dragging, gestures from the GestureDetector move mScrollY directly. A
 * fling, a tap or a plain finger lift goes through settleTo, which animates to the nearest whole
 * row; onSettled then folds the offset into the item range, records the index and calls the
 * listener. onDraw only reads mScrollY, so every change ends in invalidate(). The row height comes
 * from the centre text size, so measuring, snapping and drawing all share one unit.
 */
package com.lanlalor.xiubo.widget.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a column of texts dragged up and down, the one in the middle band is the chosen
 * item. It wraps round from the last item to the first unless setNotLoop() was called. The listener
 * hears the item each time the wheel comes to rest.
 */
public class LoopView extends View {

    /** 可见的行数（奇数，中间一行为选中项） */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Side rows use this smaller grey paint, and only the row inside the middle band uses
     * mCenterTextPaint, whose size also fixes the row height.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    private List<String> mItems = new ArrayList<>();
    /**
     * True wraps indexes by modulo when drawing and settling; false clamps the offset between the
     * first and last rows.
     */
    private boolean mLoop = true;
    /** 滚动的总距离（像素），0 表示第 0 项在中间 */
    private float mScrollY;
    /**
     * Changed only by setArrayList (reset to 0 when out of range), setCurrentItem and onSettled,
     * so during a drag or an animation it still holds the last settled item.
     */
    private int mCurrentItem;
    private LoopListener mListener;
    /**
     * The running snap animation, or null when there is none; onTouchEvent uses null to decide
     * whether a lift still needs snapping.
     */
    private ValueAnimator mAnimator;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text sizes follow the user's font scale, while the divider width uses plain density.
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setColor(Color.parseColor("#FFAFAFAF"));
        mTextPaint.setTextSize(15 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setColor(Color.parseColor("#FF313131"));
        mCenterTextPaint.setTextSize(17 * density);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#FFE5E5E5"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any snap in progress so the finger grabs the wheel where it
                // is; the cancelled animation then skips its settle step.
                cancelAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises mScrollY and brings
                // later items toward the centre.
                scrollByDistance(distanceY);
                return true;
            }

            // For example, a downward fling at 3000 px/s aims 900 px lower, and settleTo rounds
            // that to the nearest row.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Travel about a third of a second at the fling speed, then settle on an item.
                settleTo(mScrollY - velocityY * 0.3f);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap above or below the middle band moves the wheel by those rows.
                float rows = (e.getY() - getHeight() / 2f) / itemHeight();
                // Example: with 50 px rows in a 250 px tall view, a tap at y 190 gives (190 - 125)
                // / 50 = 1.3 rows, rounded to 1, so the wheel advances one item.
                settleTo(mScrollY + Math.round(rows) * itemHeight());
                return true;
            }
        });
    }

    public void setArrayList(List<String> items) {
        // A null list becomes an empty one; otherwise the caller's list object itself is stored
        // and drawn from.
        mItems = items == null ? new ArrayList<String>() : items;
        if (mCurrentItem >= mItems.size()) {
            mCurrentItem = 0;
        }
        // Jumps straight there with no animation and no listener call.
        mScrollY = mCurrentItem * itemHeight();
        invalidate();
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int item) {
        cancelAnimation();
        if (mItems.isEmpty()) {
            mCurrentItem = 0;
        } else {
            // Clamped into range, so -3 gives 0, and 99 on a 10-item list gives 9; the listener is
            // not called.
            mCurrentItem = Math.max(0, Math.min(mItems.size() - 1, item));
        }
        mScrollY = mCurrentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private float itemHeight() {
        // Example: 17 sp at scaledDensity 3 gives 51 px text and rows of 112.2 px.
        return mCenterTextPaint.getTextSize() * 2.2f;
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void scrollByDistance(float dy) {
        mScrollY += dy;
        // Only a non-looping wheel is clamped during a drag; a looping wheel lets the offset grow
        // freely until onSettled folds it back.
        if (!mLoop && !mItems.isEmpty()) {
            float max = (mItems.size() - 1) * itemHeight();
            mScrollY = Math.max(0, Math.min(max, mScrollY));
        }
        invalidate();
    }

    private void settleTo(float target) {
        cancelAnimation();
        // With no items there is nothing to snap to, so the offset is left as it is.
        if (mItems.isEmpty()) {
            return;
        }
        float h = itemHeight();
        // Rounds to the nearest row: with 50 px rows, a target of 130 gives 2.6, rounded to 3, so
        // 150.
        float end = Math.round(target / h) * h;
        if (!mLoop) {
            end = Math.max(0, Math.min((mItems.size() - 1) * h, end));
        }
        mAnimator = ValueAnimator.ofFloat(mScrollY, end);
        // A 250 ms decelerating move, which a touch-down cancels.
        mAnimator.setDuration(250);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        final float finalEnd = end;
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd even after onAnimationCancel, so this flag keeps a
            // cancelled snap from settling and notifying.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    // Pins the offset to the exact snapped end before onSettled reads it.
                    mScrollY = finalEnd;
                    onSettled();
                }
            }
        });
        mAnimator.start();
    }

    private void onSettled() {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        int index = Math.round(mScrollY / itemHeight());
        // Folds any row, including a negative one, into 0..size-1: with 5 items, row -7 gives ((-7
        // % 5) + 5) % 5 = 3.
        index = ((index % size) + size) % size;
        // Keep the offset small so looping never overflows.
        mScrollY = index * itemHeight();
        mCurrentItem = index;
        invalidate();
        // Called after every settle, even when the item did not change.
        if (mListener != null) {
            mListener.onItemSelect(mCurrentItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling or tap on this up event has already started an
        // animator and is left alone; a plain lift has none and is snapped from where the finger
        // left it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mAnimator == null) {
            settleTo(mScrollY);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps parents such as scrolling lists from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding, for example (int) (5 × 112.2) = 561 px, then forces
        // whatever height resolveSize allows.
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mLinePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mLinePaint);
        // Covers one extra row beyond each edge so partly scrolled rows appear: at an offset of
        // 2.5 rows this is rows -1 to 6.
        int first = (int) Math.floor(mScrollY / h) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(mScrollY / h) + VISIBLE_ITEMS / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (mLoop) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            // Row i is drawn i rows below the centre minus the offset, so the row at mScrollY / h
            // is centred.
            float y = centerY + i * h - mScrollY;
            // Only a row whose centre lies within half a row of the middle gets the large dark
            // paint.
            boolean center = Math.abs(y - centerY) < h / 2;
            Paint paint = center ? mCenterTextPaint : mTextPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline so the glyphs are vertically centred on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            String text = mItems.get(index);
            canvas.drawText(text == null ? "" : text, centerX, baseline, paint);
        }
    }
}
