/*
 * Gates both touch paths on one flag. Returning false from onInterceptTouchEvent lets child views
 * keep their touches, and returning false from onTouchEvent stops the pager from dragging, while
 * setCurrentItem still works.
 */
package com.peltabex.livelibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的 ViewPager：setIntercept(true) 后不再响应滑动（仍可 setCurrentItem 切页）
 */
public class NoScrollViewPager extends ViewPager {

    private boolean intercept;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true 禁止滑动，false 允许滑动
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isIntercept() {
        return intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so while blocked the ViewPager's own gesture handling does not run at
        // all.
        return !intercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !intercept && super.onTouchEvent(ev);
    }
}
