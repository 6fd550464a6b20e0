/*
 * Shows a paged list of reward log records from "/user/amountrecord/rewardLog", 20 per page, in a
 * RecyclerView inside a pull-to-refresh layout. Creation sets up the adapter and refresh handler,
 * then loads page 1. Pull-down and onReload reset mPage to 1, pull-up raises it, and every path
 * ends in requestToWithdrawList. Its success handler replaces the adapter data on page 1 and
 * appends on later pages. mPage is the shared state: a non-zero result code or an HTTP error steps
 * it back by one (never below 1), so the next pull-up asks for the same page again.
 */
package com.lanlalor.xiubo.activity.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.OtherAccountAdapter;
import com.lanlalor.xiubo.model.OtherBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class OtherAccountActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {
    /**
     * Serves both pull-down refresh and pull-up load-more through the handler set in
     * setRefreshListener.
     */
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.recyclerview)
    public RecyclerView mLvBillRec;
    public OtherAccountAdapter mAdapter;
    /**
     * 1-based page index sent as "page"; raised before a load-more request and stepped back if
     * that request fails.
     */
    public int mPage = 1;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        //设置沉浸式
        HnUiUtils.setImmersion(this);
        //设置标题
        setImmersionTitle(com.lanlalor.xiubo.R.string.recharge_record_other,
                getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
        //设置适配器
        mLvBillRec.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OtherAccountAdapter();
        // Tells the RecyclerView that adapter changes never change its own size, so it skips
        // re-measuring itself.
        mLvBillRec.setHasFixedSize(true);
        mLvBillRec.setAdapter(mAdapter);
        //设置刷新
        setRefreshListener();
        //获取列表
        requestToWithdrawList();
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_other_account;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onReload(View v) {
        // Restarting at page 1 makes the success handler replace the list instead of appending to
        // it.
        mPage = 1;
        requestToWithdrawList();
    }

    private void setRefreshListener() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request; the failure branches undo this, so a failed load of
                // page 3 leaves mPage at 2.
                mPage++;
                requestToWithdrawList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                // Clears old rows while the refresh runs; page 1 success replaces the data anyway.
                mAdapter.setNewData(new ArrayList<>());
                requestToWithdrawList();
            }
        });
    }

    public void requestToWithdrawList() {
        RequestParams params = new RequestParams();
        params.put("page", mPage + "");
        params.put("pagesize", 20 + "");
        HnHttpUtils.getRequest("/user/amountrecord/rewardLog", params, TAG, new HnResponseHandler<OtherBean>(this, OtherBean.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // The refresh indicator is stopped first, whatever the result code.
                mSwipeRefresh.refreshComplete();
                // A code of 0 means success; any other code shows the server message m instead.
                if (model.getC() == 0) {
                    OtherBean.DataBean data = model.getD();
                    if (data != null) {
                        OtherBean.RewardList rewardList = data.getReward_list();
                        if (rewardList != null) {
                            List<OtherBean.ItemList> list = rewardList.getItems();
                            // A null at any level (data, reward_list or items) leaves the adapter
                            // unchanged.
                            if (list != null) {
                                // Page 1 replaces and later pages append: after pages 1 and 2 of
                                // 20 each, the adapter holds 40 items.
                                if (mPage == 1) {
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.addData(list);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    HnToastUtils.showToastShort(model.getM());
                    if (mPage > 1) {
                        mPage--;
                    }
                }
                HnUiUtils.setRefreshMode(mSwipeRefresh, mPage, 20, mAdapter.getItemCount());
            }

            @Override
            public void hnErr(int errCode, String errInfo) {
                HnToastUtils.showToastShort(errInfo);
                // The HTTP error path rolls back through setFail, which also closes the refresh
                // indicator.
                setFail(errCode);
            }
        });
    }

    /**
     * Example: a pull-up from page 2 sets mPage to 3; if that fails, this brings it back to 2.
     */
    private void setFail(int errCode) {
        mActivity.closeRefresh(mSwipeRefresh);
        if (mPage > 1) {
            mPage--;
        }
    }
}
