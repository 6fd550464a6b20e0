/*
 * Chooses a pull-to-refresh layout's mode from the current page and the page count.
 */
package com.peltabex.livelibrary.util;

import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;

/**
 * 直播库的界面工具
 */
public class HnLiveUIUtils {

    /**
     * 按页码设置刷新模式：还有下一页时可下拉刷新和上拉加载，否则只能下拉刷新
     */
    public static void setRefreshMode(PtrClassicFrameLayout refreshLayout, int page, int pagetotal) {
        if (refreshLayout == null) {
            return;
        }
        // Example: page 2 of 3 allows loading more; page 3 of 3, or a count of 0, allows only
        // refresh.
        if (page < pagetotal) {
            refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }
}
