/*
 * Draws one dot per page of a ViewPager, centred in the view, with the current page's dot in solid
 * white. It follows the pager set through setViewPager or, if none is set when it is attached, the
 * first ViewPager among its parent's children. Listeners update the count and the current page,
 * and onDraw reads both again from the adapter. Nothing is drawn for zero or one page.
 */
package com.lanlalor.xiubo.widget.imagepager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one per page, the current one filled. It follows the pager given
 * to setViewPager, or else the first ViewPager beside it in the same parent.
 */
public class CircleIndicator extends View {

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Page count and selected index as last read from the pager; both 0 with no pager or no
     * adapter.
     */
    private int mCount;
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            refresh();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalPaint.setColor(Color.parseColor("#80FFFFFF"));
        mSelectPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        // Removes the listeners from the previous pager so it no longer updates this view; passing
        // null leaves no pager, and nothing is drawn.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            viewPager.addOnAdapterChangeListener(mAdapterListener);
        }
        refresh();
    }

    private void refresh() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Searches only when no pager was set before attaching, and takes the first ViewPager in
        // child order, whether it comes before or after this view.
        if (mViewPager == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    setViewPager((ViewPager) parent.getChildAt(i));
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The adapter's page count can change without a new adapter (notifyDataSetChanged).
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mCount = mViewPager.getAdapter().getCount();
            mCurrent = mViewPager.getCurrentItem();
        }
        if (mCount <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 8 * density;
        // E.g. 4 pages at density 2 give radius 6 and gap 16, so the row is 4 * 12 + 3 * 16 = 96
        // px wide.
        float total = mCount * radius * 2 + (mCount - 1) * gap;
        // Starts at the first dot's centre: half the leftover width, plus one radius.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(x, y, radius, i == mCurrent ? mSelectPaint : mNormalPaint);
            x += radius * 2 + gap;
        }
    }
}
