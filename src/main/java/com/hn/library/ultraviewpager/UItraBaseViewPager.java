package com.hn.library.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager the vertical video pager builds on. Its listener and transformer types are the
 * ViewPager ones, so they plug straight into addOnPageChangeListener and setPageTransformer.
 */
public class UItraBaseViewPager extends ViewPager {

    public UItraBaseViewPager(Context context) {
        super(context);
    }

    public UItraBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public interface PageTransformer extends ViewPager.PageTransformer {
    }
}
