/*
 * Base fragment for scroll-container pages whose subclasses must supply pull-to-refresh and
 * refresh-complete behaviour.
 */
package com.lanlalor.xiubo.base;

import com.lanlalor.xiubo.widget.scollorlayout.ScrollableHelper;
import com.hn.library.base.BaseFragment;

public abstract class BaseScollFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    public abstract void refreshComplete();

    public abstract  void  pullToRefresh();

}
