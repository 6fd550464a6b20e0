/*
 * Lays items out in rows that wrap when the next item would pass the right padding, and scrolls
 * those rows vertically by a stored offset. onLayoutChildren places every item at once, records
 * the content height and pulls the offset back into range. scrollVerticallyBy then only shifts the
 * children already placed, so every item stays attached while scrolling.
 */
package com.lanlalor.xiubo.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps to a new row when the next one does not fit (tag lists).
 * The rows scroll vertically unless a caller turns that off.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * How far the content is scrolled up, in pixels; kept between 0 and mTotalHeight minus the
     * view height.
     */
    private int mVerticalOffset;
    /**
     * Content height from the last layout, padding included; zero after an empty or pre-layout
     * pass, which stops any scrolling.
     */
    private int mTotalHeight;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            mTotalHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int curX = left;
        int curY = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the item overflows and the row already holds something, so an item
            // wider than the row sits alone on its row instead of leaving an empty row above it.
            if (curX + w > right && curX > left) {
                curX = left;
                curY += lineHeight;
                lineHeight = 0;
            }
            // Positions are worked out in content coordinates and then shifted up by the current
            // scroll offset.
            layoutDecoratedWithMargins(child, curX, curY - mVerticalOffset, curX + w, curY + h - mVerticalOffset);
            curX += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mTotalHeight = curY + lineHeight + getPaddingBottom();
        // If the content got shorter, e.g. offset 300 with a new maximum of 100, the children move
        // down by 200 and the offset becomes 100.
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        if (mVerticalOffset > maxOffset) {
            int fix = mVerticalOffset - maxOffset;
            mVerticalOffset = maxOffset;
            offsetChildrenVertical(fix);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        // Clamps the new offset: offset 50, maximum 100 and dy 80 give target 100 and consume 50,
        // which tells RecyclerView that the rest hit the edge.
        int target = Math.max(0, Math.min(maxOffset, mVerticalOffset + dy));
        int consumed = target - mVerticalOffset;
        mVerticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
