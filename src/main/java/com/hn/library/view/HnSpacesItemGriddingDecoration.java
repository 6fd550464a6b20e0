/*
 * Spaces the cells of a grid list by mDividerWidth and paints that space in one colour.
 * getItemOffsets reserves the gaps and onDraw fills exactly those gaps, so both read the same
 * width and span count. A layout manager that is not a GridLayoutManager counts as one column,
 * which gives only horizontal lines.
 */
package com.hn.library.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of one colour between the cells of a grid list, setDividerWith px wide (1 px until
 * set).
 */
public class HnSpacesItemGriddingDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private int mDividerWidth = 1;

    public HnSpacesItemGriddingDecoration(int color) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns this for chaining. Set it before the list lays out, since offsets are read only on
     * layout.
     */
    public HnSpacesItemGriddingDecoration setDividerWith(int width) {
        mDividerWidth = width;
        return this;
    }

    private int spanCount(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // The column is position % spanCount, so every item is taken to fill one span. With
        // spanCount 3 and width 3, column 0 gets left 0 and right 2, column 1 left 1 and right 1,
        // column 2 left 2 and right 0. Each cell gives up 2 px and each gap is 3 px.
        int column = position % spanCount;
        outRect.left = column * mDividerWidth / spanCount;
        outRect.right = mDividerWidth - (column + 1) * mDividerWidth / spanCount;
        // Rows after the first get room for the line above them.
        if (position >= spanCount) {
            outRect.top = mDividerWidth;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The edges include margins, so the lines sit outside each cell's margin box.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The line to the right of every cell but the last of its row.
            if (position % spanCount != spanCount - 1) {
                c.drawRect(right, top, right + mDividerWidth, bottom, mPaint);
            }
            // The line above every cell below the first row.
            if (position >= spanCount) {
                // Extends mDividerWidth past right so it also fills the crossing with the vertical
                // line.
                c.drawRect(left, top - mDividerWidth, right + mDividerWidth, top, mPaint);
            }
        }
    }
}
