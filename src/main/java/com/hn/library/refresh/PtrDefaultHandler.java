package com.hn.library.refresh;

import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新的回调：内容滚到顶部时才允许下拉
 */
public abstract class PtrDefaultHandler {

    /**
     * 内容是否已在顶部（不能再往上滚）
     */
    public static boolean canChildScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() > 0
                    && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return view.canScrollVertically(-1);
    }

    /**
     * 默认的判断：内容不能再往上滚时可以下拉
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !canChildScrollUp(content);
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
