/*
 * Draws a scrolling text wheel whose position is one float, scrollOffset, measured against
 * itemHeight(). A GestureDetector handles touches: drags move the offset directly, while flings,
 * taps and finger lifts call settleTo. settleTo animates to a whole row, then reports that row to
 * the listener. setCurrentItem and setAdapter move the offset without reporting. When looping, the
 * offset is unbounded and row indexes are wrapped with modulo; otherwise the offset is clamped
 * between the first and last rows.
 */
package com.hn.library.view.Picker.Widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.hn.library.view.Picker.ArrayWheelAdapter;
import com.hn.library.view.Picker.LineConfig;
import com.hn.library.view.Picker.OnItemPickListener;

/**
 * A vertical wheel of text rows. The row in the middle, between the two divider lines, is the
 * selected one. Dragging or flinging scrolls the rows; when the wheel settles on a row the
 * {@link OnItemPickListener} is told. {@link #setCurrentItem(int)} moves the wheel without telling it.
 */
public class WheelView extends View {

    /** Rows shown at once, the selected one in the middle. */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    /**
     * Receives the selected row's index and its text from the adapter's getItem, not the item
     * object.
     */
    private OnItemPickListener<String> onItemPickListener;

    private boolean canLoop = true;
    /**
     * In px. Each row is 2.4 times this tall, so 16 sp at density 3 gives 48 px text and 115.2 px
     * rows.
     */
    private float textSize;
    private int selectedTextColor = 0xFF333333;
    private int unSelectedTextColor = 0xFFBBBBBB;
    private int dividerColor = 0xFFEEEEEE;
    private LineConfig.DividerType dividerType = LineConfig.DividerType.FILL;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll distance in px; row i is centred when scrollOffset == i * itemHeight. */
    private float scrollOffset;
    private final GestureDetector gestureDetector;
    /**
     * Non-null only while a settle animation runs; onTouchEvent checks it so a finger lift does
     * not start a second settle.
     */
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running settle so the finger catches a moving wheel; the stopped
                // settle reports nothing.
                stopSettling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // brings later rows into the middle.
                scrollOffset = clampOffset(scrollOffset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling travels about a third of its velocity before it snaps to a row.
                settleTo(Math.round(clampOffset(scrollOffset - velocityY / 3f) / itemHeight()));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap above or below the middle moves that row into the middle.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                // With a view 576 px tall and 115.2 px rows, a tap at y = 500 is 1.84 rows below
                // the centre, which rounds to 2, so the wheel settles on the row two below the
                // selected one.
                settleTo(Math.round(scrollOffset / itemHeight()) + rows);
                return true;
            }
        });
    }

    /**
     * Resets to row 0 and remeasures, since the wanted width depends on the new items' text.
     */
    public void setAdapter(ArrayWheelAdapter adapter) {
        stopSettling();
        this.adapter = adapter;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemPickListener(OnItemPickListener<String> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Turning looping off pulls an offset that has gone past either end back into range.
        scrollOffset = clampOffset(scrollOffset);
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            // The row is read before textSize changes, because itemHeight depends on it. The
            // offset is then rebuilt so the same row stays selected.
            int position = getCurrentPosition();
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            scrollOffset = position * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(LineConfig.DividerType type) {
        dividerType = type;
        invalidate();
    }

    /**
     * Moves the wheel to row position without telling the listener; out-of-range values are
     * clamped (or wrapped when the wheel loops).
     */
    public void setCurrentItem(int position) {
        stopSettling();
        int count = itemCount();
        if (count == 0) {
            scrollOffset = 0;
        } else if (canLoop) {
            // The double modulo keeps negatives in range: position -1 with 10 rows gives row 9.
            scrollOffset = (((position % count) + count) % count) * itemHeight();
        } else {
            scrollOffset = Math.max(0, Math.min(count - 1, position)) * itemHeight();
        }
        invalidate();
    }

    /**
     * Index of the selected row, 0 when the wheel is empty.
     */
    public int getCurrentPosition() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        // The nearest row wins: an offset of 300 px with 115.2 px rows is 2.6 rows, so row 3.
        int index = Math.round(scrollOffset / itemHeight());
        if (canLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /**
     * Text of the selected row, "" when the wheel is empty.
     */
    public String getCurrentItem() {
        if (itemCount() == 0) {
            return "";
        }
        return adapter.getItem(getCurrentPosition());
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * 2.4f;
    }

    private float clampOffset(float offset) {
        if (canLoop) {
            return offset;
        }
        int count = itemCount();
        float max = Math.max(0, count - 1) * itemHeight();
        return Math.max(0, Math.min(max, offset));
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            // Listeners are removed first because cancel() would otherwise run onAnimationEnd and
            // report a row.
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    /**
     * Animates to row index (unwrapped) and reports the row once there.
     */
    private void settleTo(int index) {
        stopSettling();
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // When looping, the index stays unwrapped, so the animation runs on from the current
        // offset without jumping.
        if (!canLoop) {
            index = Math.max(0, Math.min(count - 1, index));
        }
        float target = index * itemHeight();
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, target);
        // The duration is 120 ms plus 40 ms per row travelled, capped at 600 ms: 3 rows take 240
        // ms, and 12 or more take 600 ms.
        settleAnimator.setDuration(Math.min(600, 120 + (long) (Math.abs(target - scrollOffset) / itemHeight() * 40)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                scrollOffset = target;
                invalidate();
                if (onItemPickListener != null && itemCount() > 0) {
                    onItemPickListener.onItemPicked(getCurrentPosition(), getCurrentItem());
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a disabled or empty wheel lets the touch reach the views behind it.
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        if (getParent() != null) {
            // While the finger is down, parents such as scroll containers cannot take over the
            // gesture; up or cancel releases them.
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        // The detector runs first, so a fling or tap can start a settle. The check below then sees
        // settleAnimator set and does not start another.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && settleAnimator == null) {
            // A plain drag with no fling snaps to the nearest row when the finger lifts.
            settleTo(Math.round(scrollOffset / itemHeight()));
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSettling();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float maxWidth = 0;
        int count = itemCount();
        // The width comes from at most the first 200 rows, plus one text size of room on each
        // side.
        for (int i = 0; i < count && i < 200; i++) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(adapter.getItem(i)));
        }
        int wantWidth = (int) (maxWidth + textSize * 2) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        dividerPaint.setColor(dividerColor);
        // FILL runs the lines across the whole view, padding included; any other type keeps them
        // inside the padding.
        float left = dividerType == LineConfig.DividerType.FILL ? 0 : getPaddingLeft();
        float right = dividerType == LineConfig.DividerType.FILL ? getWidth() : getWidth() - getPaddingRight();
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);

        int count = itemCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this shift moves the baseline down to centre the glyphs on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // center is the row at or above the middle, and within is how far past that row the wheel
        // has scrolled, in [0, itemHeight). With offset 300 and 115.2 px rows, center is 2 and
        // within is 69.6. Row 2 is drawn 69.6 px above the middle and row 3 45.6 px below it, so
        // row 3 is the selected one.
        int center = (int) Math.floor(scrollOffset / itemHeight);
        float within = scrollOffset - center * itemHeight;
        // Running from -3 to +4 covers the half-visible rows at both edges while the wheel is
        // between rows.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half + 1; i++) {
            int index = center + i;
            if (canLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - within;
            float distance = Math.abs(y - centerY) / itemHeight;
            if (distance > VISIBLE_ITEMS / 2f + 0.5f) {
                continue;
            }
            boolean selected = distance < 0.5f;
            textPaint.setColor(selected ? selectedTextColor : unSelectedTextColor);
            // Rows fade by 25% per row of distance, never below 30%; a row 2 away is drawn at half
            // its alpha.
            int alpha = (int) (Color.alpha(textPaint.getColor()) * Math.max(0.3f, 1f - distance * 0.25f));
            textPaint.setAlpha(alpha);
            canvas.drawText(adapter.getItem(index), centerX, y + baselineShift, textPaint);
        }
    }
}
