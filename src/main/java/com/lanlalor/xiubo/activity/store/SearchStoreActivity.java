/*
 * Runs a keyword search for stores and shows the results as a paged list with pull-to-refresh. The
 * keyboard's search action, pull-down refresh, pull-up load-more and the loading layout's reload
 * button all call StoreBiz.getStoreList with mPage and mSearchContent. Results come back through
 * requestSuccess or requestFail, because this activity is registered as the request-state
 * listener. mPage and values are shared across these paths: page 1 replaces the list, later pages
 * append to it, and a failed later page rolls mPage back. Tapping an item opens the store's detail
 * screen, and a child click offers the store's phone numbers.
 */
package com.lanlalor.xiubo.activity.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HomeDiscStoreAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.PhoneDialog;
import com.lanlalor.xiubo.model.StoreListModel;
import com.lanlalor.xiubo.model.bean.Store;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.HnEditText;

import java.util.ArrayList;

public class SearchStoreActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.etSearchStore)
    public HnEditText etSearchStore;
    @BindView(R.id.tvSearchResult)
    public TextView tvSearchResult;
    public StoreBiz mStoreBiz;
    @BindView(com.imlibrary.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    /**
     * Stays null until the first search action, so a refresh, load-more or reload before any
     * search passes null to getStoreList.
     */
    public String mSearchContent;
    //列表数据
    public ArrayList<Store> values = new ArrayList<>();
    public HomeDiscStoreAdapter mAdapter;
    /**
     * Counts from 1. It is raised before a load-more request is sent, so requestFail can lower it
     * again.
     */
    public int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.act_search_store;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("搜索", true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeDiscStoreAdapter(values);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setBackgroundColor(getResources().getColor(R.color.windows_bg));
        mStoreBiz = new StoreBiz(this);
        // Sends the outcome of every getStoreList call to requestSuccess or requestFail below.
        mStoreBiz.setBaseRequestStateListener(this);

        etSearchStore.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Other actions return false, so the
                // editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    ((InputMethodManager) etSearchStore.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text may be empty, and a request is still sent with it.
                    mSearchContent = etSearchStore.getText().toString().trim();
                    tvSearchResult.setVisibility(View.VISIBLE);
                    tvSearchResult.setText(String.format("与“%s”相关的内容", mSearchContent));
                    // Resetting to 1 makes requestSuccess clear the old results instead of
                    // appending the new ones to them.
                    mPage = 1;
                    mStoreBiz.getStoreList(mPage, mSearchContent);
                    return true;
                }
                return false;
            }
        });
        mLoading.setOnReloadListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, with page 2 shown this requests page 3. If that request fails,
                // requestFail puts mPage back to 2.
                mPage++;
                mStoreBiz.getStoreList(mPage, mSearchContent);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mStoreBiz.getStoreList(mPage, mSearchContent);
            }
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // 界面销毁处理
        if (mLoading != null && !isFinishing()) {
            done();
            closeRefresh(mRefresh);
            mLoading.finishEmptyRefresh();
            // The cast assumes every successful getStoreList call returns a StoreListModel.
            StoreListModel model = (StoreListModel) data;
            // Page 1 comes from a new search, a refresh or a reload, so the list is replaced. Any
            // later page is added after the existing items.
            if (mPage == 1) {
                values.clear();
                values.addAll(model.getD().getItems());
            } else {
                values.addAll(model.getD().getItems());
            }
            // The list can only be empty after a page-1 response with no items, since later pages
            // only add to it.
            if (values.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
            mAdapter.notifyDataSetChanged();
            // Passes the current page and the response's page total to HnUiUtils.setRefreshMode,
            // which sets up mRefresh for the next pull.
            HnUiUtils.setRefreshMode(mRefresh, mPage, model.getD().getPagetotal());
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // 界面销毁处理
        if (mLoading != null && !isFinishing()) {
            done();
            closeRefresh(mRefresh);
            mLoading.finishEmptyRefresh();
            // Undoes the increment from onLoadMoreBegin so the next load-more asks for the same
            // page again. Page 1 is never lowered.
            if (mPage > 1) {
                mPage--;
            }
            // Only code 2 switches to the no-network view. Any other failure leaves the current
            // list and status as they are.
            if (2 == code) {
                mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
            }
        }
    }

    @Override
    public void onReload(View v) {
        // A reload always restarts from page 1 with the last search text.
        mPage = 1;
        mStoreBiz.getStoreList(1, mSearchContent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the first phone number is checked. The second is passed to the dialog even when it
        // is empty.
        if (!TextUtils.isEmpty(values.get(position).getPhone())) {
            PhoneDialog.newInstance(values.get(position).getPhone(), values.get(position).getPhone2()).show(mActivity.getSupportFragmentManager(), "");
        } else {
            HnToastUtils.showToastShort("店家没有设置电话");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoreDetailActivity.launcher(mActivity, values.get(position).getId());
    }
}
