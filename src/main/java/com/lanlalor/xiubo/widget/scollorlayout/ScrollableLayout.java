/*
 * Collapses the header by scrolling the whole layout, which lays its children out mMaxY taller
 * than its own height so that the content below fills the space the header leaves. A touch starts
 * in onInterceptTouchEvent, which takes over a vertical drag only while the header can still move
 * that way. onTouchEvent then turns finger movement into scrollBy, and a fast lift hands the
 * motion to a Scroller that computeScroll plays out frame by frame. Every position change passes
 * through scrollTo, which clamps the offset and keeps mCurY. ScrollableHelper says whether the
 * current page's list is at its top.
 */
package com.lanlalor.xiubo.widget.scollorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A profile page whose header (the first child) scrolls away before the page's list does. Dragging
 * up first collapses the header up to maxY, then the list scrolls; dragging down first scrolls the
 * list to its top, then brings the header back. The listener hears every header move.
 */
public class ScrollableLayout extends LinearLayout {

    /**
     * The host sets the current page's container through getHelper(); with none set, the list
     * counts as being at its top.
     */
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * Created on demand and recycled on up or cancel, so each gesture starts with fresh samples.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Header travel in pixels: measured from the first child until setMaxY is called, after which
     * measuring no longer overwrites it.
     */
    private int mMaxY;
    private boolean mMaxYSet;
    /**
     * The scroll offset, set only in scrollTo and clamped into 0..mMaxY there.
     */
    private int mCurY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private OnScrollListener onScrollListener;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 头部最多收起的距离
     */
    public void setMaxY(int maxY) {
        mMaxY = Math.max(0, maxY);
        mMaxYSet = true;
        // Lowering the limit below the current offset pulls the layout back to the new limit at
        // once.
        if (mCurY > mMaxY) {
            scrollTo(0, mMaxY);
        }
        requestLayout();
    }

    /**
     * 头部完全展开且列表在顶部时才能下拉刷新
     */
    public boolean isCanPullToRefresh() {
        // mCurY <= 0 means the header is fully shown.
        return mCurY <= 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mMaxYSet && getChildCount() > 0) {
            View head = getChildAt(0);
            // Measured with unbounded height so that the header's full natural height becomes the
            // collapse distance.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            mMaxY = head.getMeasuredHeight();
        }
        // The layout is taller than the screen by maxY, so once the header is gone the rest fills it.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
        // Reports only the given height, so the extra mMaxY hangs below and is reached by
        // scrolling: a 1000 px parent with a 300 px header lays its children out in 1300 px.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                // A touch during a fling stops it where it is.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                obtainVelocityTracker().clear();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                obtainVelocityTracker().addMovement(ev);
                // Takes over only a mostly vertical move beyond the touch slop: upward while the
                // header can still collapse, or downward while it is partly hidden and the list is
                // at its top; otherwise the child keeps the gesture.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean up = dy < 0;
                    if ((up && mCurY < mMaxY) || (!up && mCurY > 0 && mHelper.isTop())) {
                        mDragging = true;
                        // Restarts delta tracking here so that the slop distance is not applied as
                        // a jump.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        obtainVelocityTracker().addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event.
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta and collapses the header; the int
                // cast drops any fraction of a pixel on each move.
                float deltaY = mLastY - ev.getY();
                mLastY = ev.getY();
                mDragging = true;
                scrollBy(0, (int) deltaY);
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                // Negated so that an upward fling gives a positive velocity, which raises the
                // offset; the fling is bounded to 0..mMaxY.
                int velocityY = (int) -mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinimumVelocity) {
                    mScroller.fling(0, mCurY, 0, velocityY, 0, 0, 0, mMaxY);
                    invalidate();
                }
                mDragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Moves to the Scroller's position each frame until the fling ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Ignores x and goes through scrollTo, so the clamp and the listener still apply.
        scrollTo(0, mCurY + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps the offset: with mMaxY 300, 350 gives 300 and -20 gives 0.
        int target = Math.max(0, Math.min(mMaxY, y));
        mCurY = target;
        super.scrollTo(0, target);
        if (onScrollListener != null) {
            onScrollListener.onScroll(mCurY, mMaxY);
        }
    }

    private VelocityTracker obtainVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        return mVelocityTracker;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
