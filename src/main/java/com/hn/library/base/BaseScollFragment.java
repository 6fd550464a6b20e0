/*
 * Abstract fragment for scrollable containers, adding pull-to-refresh start and completion hooks
 * for subclasses.
 */
package com.hn.library.base;

import com.hn.library.base.scollorlayout.ScrollableHelper;

/**
 * 滑动Fragment
 */

public abstract class BaseScollFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer  {
    public abstract void pullToRefresh();

    public abstract void refreshComplete();


}
