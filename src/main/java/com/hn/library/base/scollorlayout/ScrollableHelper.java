/*
 * Holder for the interface that pages implement to hand their scrolling view to a nested scroll
 * layout.
 */
package com.hn.library.base.scollorlayout;

import android.view.View;

/**
 * 嵌套滑动用到的可滚动页面约定
 */
public class ScrollableHelper {

    /**
     * 提供可滚动 View 的页面
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
