/*
 * Turns a touch sequence into one tap callback. A down records the start point and clears the
 * moved flag, and each move sets the flag once the finger strays past the system touch slop on
 * either axis. An up with the flag still clear runs performClick and then the listener; any other
 * action goes to the base view.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A see-through layer over a video that reports a tap (a touch lifted where it went down) to
 * its {@link OnTouchUpListener}; drags are not taps.
 */
public class PlayView extends View {

    private OnTouchUpListener mListener;
    private float mDownX, mDownY;
    private boolean mMoved;
    /**
     * Scaled touch slop in pixels; e.g. with a slop of 24, a finger that drifts 30 px sideways
     * makes the gesture a drag, and no tap is reported.
     */
    private final int mTouchSlop;

    public PlayView(Context context) {
        this(context, null);
    }

    public PlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnTouchUpListener {
        void onTouchUpClick();
    }

    public void setOnUpClickListener(OnTouchUpListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                // Returning true claims the gesture, so the move and up events reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    performClick();
                    if (mListener != null) {
                        mListener.onTouchUpClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
