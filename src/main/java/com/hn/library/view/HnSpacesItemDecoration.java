package com.hn.library.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * space px between items: below every item and, in a grid, split between the columns. With
 * includeTop the first row also gets space above it.
 */
public class HnSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final boolean includeTop;

    public HnSpacesItemDecoration(int space, boolean includeTop) {
        this.space = space;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        if (spanCount > 1) {
            int column = position % spanCount;
            // Every column keeps the same width: the gaps between columns add up to space.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        outRect.bottom = space;
        if (includeTop && position < spanCount) {
            outRect.top = space;
        }
    }
}
