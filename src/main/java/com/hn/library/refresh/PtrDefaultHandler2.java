package com.hn.library.refresh;

import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新 + 上拉加载更多的回调：内容滚到底部时才允许上拉
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /**
     * 内容是否还能往下滚
     */
    public static boolean canChildScrollDown(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            int count = list.getCount();
            return list.getChildCount() > 0
                    && (list.getLastVisiblePosition() < count - 1
                    || list.getChildAt(list.getChildCount() - 1).getBottom() > list.getHeight() - list.getPaddingBottom());
        }
        return view.canScrollVertically(1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content == null || !canChildScrollDown(content);
    }

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
