/*
 * Turns a vertical LinearLayoutManager into a one-page-at-a-time pager with a PagerSnapHelper and
 * reports page events to one listener. Child attach and detach callbacks report the first page
 * appearing and each page leaving. A scroll that comes to rest reports the page it snapped to. The
 * last scroll delta tells a leaving page which way the list moved.
 */
package com.lanlalor.xiubo.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that moves one full-screen page at a time (the short-video feed). The listener
 * hears when the first page is laid out, when a page leaves the screen and which page the list
 * settled on.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnPageChangedListener mOnPageChangedListener;
    private RecyclerView mRecyclerView;
    /** 最近一次滑动的方向：>= 0 向下一页 */
    private int mDrift;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // Leaves any fling listener already set, such as another snap helper, in place instead of
        // adding this one.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // Reports only when a single page is attached, that is once the snap has fully
            // settled.
            if (mOnPageChangedListener != null && getChildCount() == 1) {
                // isLast is true for the final adapter position, e.g. position 9 of 10 items.
                mOnPageChangedListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy moves toward later pages; the value stays until the next scroll, and zero
        // counts as forward.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Fires whenever an attach leaves exactly one child, as when the first page
                    // appears in an empty list.
                    if (mOnPageChangedListener != null && getChildCount() == 1) {
                        mOnPageChangedListener.onPageInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnPageChangedListener == null || mRecyclerView == null) {
                        return;
                    }
                    // NO_POSITION when the item has already left the adapter; then nothing is
                    // reported.
                    int position = mRecyclerView.getChildAdapterPosition(view);
                    if (position != RecyclerView.NO_POSITION) {
                        mOnPageChangedListener.onPageRelease(position, mDrift >= 0);
                    }
                }
            };

    public interface OnPageChangedListener {
        /** 第一页已显示 */
        void onPageInitComplete();

        /**
         * @param isNext 是否向下一页滑动时离开
         */
        void onPageRelease(int position, boolean isNext);

        /**
         * @param isLast 是否最后一页
         */
        void onPageSelected(int position, boolean isLast);
    }
}
