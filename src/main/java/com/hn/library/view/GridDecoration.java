/*
 * Sets RecyclerView item offsets for a grid of count columns, with a dipSpace gap converted to
 * pixels. The column comes from the 1-based adapter position: the first column gets the full gap
 * on the left and half on the right, the last column the reverse, and the others half on each
 * side. Items past the first row always get a top gap; the first row gets one only when
 * topHasSpace is set.
 */
package com.hn.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    public final int dipSpace,count;
    public final Context mContext;

    public boolean topHasSpace=false;

    public GridDecoration(Context mContext,int dip, int count) {

        this.dipSpace = dip;
        this.mContext = mContext;
        this.count = count;
    }

    public GridDecoration(Context mContext,int dip, int count,boolean topHasSpace) {
        this.dipSpace = dip;
        this.mContext = mContext;
        this.count = count;
        this.topHasSpace = topHasSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adding 1 makes position % count equal 0 for the last column and 1 for the first; with
        // count 3, positions 1, 2 and 3 are first, middle and last.
        int position = parent.getChildAdapterPosition(view) + 1;

        if (topHasSpace) {
            outRect.top = dip2px(mContext, dipSpace);
        }else {
            if (position > count) {
                outRect.top = dip2px(mContext, dipSpace);
            }
        }

        // With count 1 every position gives 0 here, so each item gets half a gap on the left and a
        // full gap on the right.
        if (position % count == 0) {//每行最后一个
            outRect.left = dip2px(mContext, dipSpace / 2f);
            outRect.right = dip2px(mContext, dipSpace);
        }else if (position % count == 1) {//每行第一个
            outRect.left = dip2px(mContext, dipSpace);
            outRect.right = dip2px(mContext, dipSpace / 2f);
        }else{
            outRect.left=dip2px(mContext,dipSpace/2f);
            outRect.right=dip2px(mContext,dipSpace/2f);
        }


    }

    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 is 13.75 +
        // 0.5 = 14.25, giving 14.
        return (int) (dipValue * scale + 0.5f);
    }


}
