package com.lanlalor.xiubo.widget.scollorlayout;

import android.view.View;

/**
 * Knows which page's list ScrollableLayout works with, and whether that list is scrolled to its
 * top (only then does a downward drag pull the header back).
 */
public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * 当前页的列表是否在顶部（没有列表时算在顶部）
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        return !scrollableView.canScrollVertically(-1);
    }

    /**
     * 提供可滚动 View 的页面
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
