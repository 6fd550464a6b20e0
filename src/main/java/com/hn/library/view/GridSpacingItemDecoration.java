package com.hn.library.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Splits spacing so every column gives up the same total width. The pixel values are used as
 * given. A spanCount of 0 makes the modulo throw.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;//跨度

    public int spacing;//每个item公平划分的间距（包括边界）

    public boolean includeEdge;//边界是否算在间距之内

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {

        this.spanCount = spanCount;

        this.spacing = spacing;

        this.includeEdge = includeEdge;

    }

    @Override

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position

        int column = position % spanCount; // item column

        if (includeEdge) {

            // Example with spanCount 3 and spacing 30: the left/right offsets are 30/10, 20/20 and
            // 10/30, so each column loses 40. Integer division truncates uneven splits.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)

            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge

                outRect.top = spacing;

            }

            outRect.bottom = spacing; // item bottom

        } else {

            // Without edges, only the inner gaps are spaced. Example with spanCount 3 and spacing
            // 30: the offsets are 0/20, 10/10 and 20/0. The first row gets no top gap.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)

            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)

            if (position >=spanCount) {

                outRect.top = spacing; // item top

            }

        }

    }

}
