/*
 * Base for the bill-record lists. It fixes the page and row layouts and gives HnPageListFragment
 * the shared refresh and loading views, leaving the endpoint, model, row source and row drawing to
 * subclasses. Requests default to GET through isPost, which a subclass may override.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.text.TextUtils;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.HnDateUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.HnPageListFragment;

/**
 * 账单记录的分页列表：共用的刷新和加载视图、页面和行布局；请求用 GET。
 */
public abstract class HnBillPageFragment<T, M extends BaseResponseModel> extends HnPageListFragment<T, M> {
    public PtrClassicFrameLayout mSwipeRefresh;
    public HnLoadingLayout mHnLoadingLayout;

    /**
     * Passes the url, response model class and empty-state text straight to HnPageListFragment.
     */
    protected HnBillPageFragment(String url, Class<M> modelClass, String emptyText) {
        super(url, modelClass, emptyText);
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_bill_record;
    }

    @Override
    protected int itemLayout() {
        return R.layout.sub_item_bill_record;
    }

    @Override
    protected PtrClassicFrameLayout refreshView() {
        return mSwipeRefresh;
    }

    @Override
    protected HnLoadingLayout loadingView() {
        return mHnLoadingLayout;
    }

    @Override
    protected boolean isPost() {
        return false;
    }

    /** 秒级时间戳显示为 yyyy-MM-dd HH:mm */
    protected static String time(String stamp) {
        // A null or empty stamp shows as empty text, so a row with no time leaves that column
        // blank instead of being formatted.
        return TextUtils.isEmpty(stamp) ? "" : HnDateUtils.dateFormat(stamp, "yyyy-MM-dd HH:mm");
    }
}
