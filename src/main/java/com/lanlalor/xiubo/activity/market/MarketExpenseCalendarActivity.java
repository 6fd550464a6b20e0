/*
 * Shows the user's market expense records as a paged list with pull-to-refresh and load-more.
 * getInitData sets up the list, loading layout and refresh handler, then requests page 1 through
 * MarketBiz, which reports back through requestSuccess or requestFail with the request URL. mPage
 * is shared by the refresh handler, both callbacks and onReload: it is advanced before a load-more
 * request and moved back when that request fails. values is handed to the adapter and refreshed in
 * place, being replaced on page 1 and appended to on later pages.
 */
package com.lanlalor.xiubo.activity.market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.MarketExpenseCalendarAdapter;
import com.lanlalor.xiubo.biz.market.MarketBiz;
import com.lanlalor.xiubo.model.MarketExpenseCalendarModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 市场消费记录 背包
 */
public class MarketExpenseCalendarActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    public MarketBiz marketBiz;
    /**
     * One-based page number; refresh resets it to 1, load-more advances it, a failure rolls it
     * back.
     */
    public int mPage = 1;
    public List<MarketExpenseCalendarModel.DBean.ItemsBean> values = new ArrayList<>();
    public MarketExpenseCalendarAdapter mAdapter;


    @Override
    public int getContentViewId() {
        // Uses the same layout as the backpack screen, which provides the list, refresh layout and
        // loading layout ids bound above.
        return com.lanlalor.xiubo.R.layout.activity_market_package;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle(com.lanlalor.xiubo.R.string.expense_record, getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
    }

    @Override
    public void getInitData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycler.setHasFixedSize(true);
        marketBiz = new MarketBiz(mActivity);
        marketBiz.setBaseRequestStateListener(this);
        // Overwritten by the icon_no_bill empty image set further down, so the later call decides
        // what is shown.
        mHnLoadingLayout.setEmptyImage(com.lanlalor.xiubo.R.drawable.icon_empty);
        mAdapter = new MarketExpenseCalendarAdapter(mActivity, values);
        mRecycler.setAdapter(mAdapter);
        // BOTH turns on pull-down refresh and pull-up load-more, which the handler below handles.
        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
        //加载状态
        mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
        //设置重新加载接口监听
        mHnLoadingLayout.setOnReloadListener(this);
        //没有数据图标
        mHnLoadingLayout.setEmptyImage(com.lanlalor.xiubo.R.mipmap.icon_no_bill);
        //设置没有数据显示文字
        mHnLoadingLayout.setEmptyText("暂时没有消费记录");
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request goes out; requestFail steps it back if
                // the request fails.
                mPage++;
                marketBiz.getExpenseCalendar(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting again at page 1 makes requestSuccess clear the list instead of
                // appending.
                mPage = 1;
                marketBiz.getExpenseCalendar(mPage);
            }
        });
        // First load of page 1 while the loading layout shows LOADING.
        marketBiz.getExpenseCalendar(mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String message, Object data) {
        done();
        // Only the consume-record response is handled here; other URLs reported to this listener
        // are ignored.
        if (url.equals("/user/store/consumeRecord")) {
            mActivity.closeRefresh(mRefresh);
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
            MarketExpenseCalendarModel model = (MarketExpenseCalendarModel) data;
            // Page 1 replaces the rows and later pages append: 10 rows from page 1 plus 10 from
            // page 2 leaves 20.
            if (mPage == 1) values.clear();
            values.addAll(model.getD().getItems());
            mAdapter.notifyDataSetChanged();
            // EMPTY is chosen only when the whole list is empty, so an empty later page keeps the
            // rows already shown.
            if (values.size() == 0) {
                mHnLoadingLayout.setStatus(HnLoadingLayout.EMPTY);
            }
            // The refresh mode is set from the current page and the response's pagetotal.
            HnUiUtils.setRefreshMode(mRefresh, mPage, model.getD().getPagetotal());
        }
    }

    @Override
    public void requestFail(String url, int errorNo, String strMsg) {
        // Ignores a late callback once the views are unbound or the activity is closing.
        if (mHnLoadingLayout == null || isFinishing()) return;
        // Undoes the load-more step: a failed page 3 leaves mPage at 2, and page 1 is never
        // lowered.
        if (url.equals("/user/store/consumeRecord") && mPage > 1) mPage--;
        done();
        closeRefresh(mRefresh);
        mHnLoadingLayout.finishEmptyRefresh();
        // Error number 2 is shown as no network; every other code is shown as a general load
        // error.
        if (2 == errorNo) {
            mHnLoadingLayout.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            //加载失败
            mHnLoadingLayout.setStatus(HnLoadingLayout.ERROR);
        }

    }

    /**
     * Called by the loading layout's retry action registered in getInitData, so a retry after a
     * failed page goes through the same step-up-then-roll-back path as load-more.
     */
    @Override
    public void onReload(View v) {
        // Retries page 1 when only page 1 is shown, otherwise the page after the ones shown.
        marketBiz.getExpenseCalendar(mPage == 1 ? mPage : ++mPage);
    }

}
