/*
 * Base for screens that show a paged RecyclerView. onCreateNew wires the subclass's adapter, the
 * pull handlers and the reload button, and getInitData starts on page 1. Every load goes through
 * getData, which adds page and pagesize to the subclass's params and posts under this activity's
 * TAG. The subclass's handler gets the direction and fills the adapter; refreshFinish and setEmpty
 * are helpers it can call afterwards. Requests still running are cancelled by TAG in onDestroy.
 */
package com.lanlalor.xiubo.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnRefreshDirection;
import com.lanlalor.xiubo.R;

/**
 * 通用分页列表界面：子类给出标题、适配器、请求地址、参数和返回处理；
 * 下拉刷新请求第 1 页（TOP），上拉加载下一页（BOTTOM）。
 */
public abstract class CommListActivity extends BaseActivity {

    public RecyclerView mRecycler;
    public TextView mTvHead;
    public PtrClassicFrameLayout mSpring;
    public HnLoadingLayout mLoadingLayout;

    /**
     * The 1-based number of the last requested page, shared by both pull directions and the reload
     * button.
     */
    public int page = 1;
    /**
     * Sent as pagesize with every request; this class never changes it.
     */
    public int pageSize = 20;
    public CommRecyclerAdapter mCommAdapter;

    /**
     * This overload takes no arguments; its result is passed to BaseActivity's setTitle(String) in
     * onCreateNew.
     */
    public abstract String setTitle();

    public abstract CommRecyclerAdapter setAdapter();

    public abstract String setRequestUrl();

    public abstract RequestParams setRequestParam();

    /**
     * Called again for each request, so each call can build a handler for that direction: TOP for
     * page 1, BOTTOM for a later page.
     */
    public abstract HnResponseHandler setResponseHandler(HnRefreshDirection state);

    @Override
    public int getContentViewId() {
        return R.layout.sub_activity_comm_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(setTitle());
        // The header text is hidden by default; subclasses can call setTvHeadShow(true) to show
        // it.
        setTvHeadShow(false);
        // Set before the adapter is attached; initLayoutManager is public, so subclasses can
        // override it, for example to use a grid.
        initLayoutManager();
        mCommAdapter = setAdapter();
        mRecycler.setAdapter(mCommAdapter);
        mSpring.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, after page 1 a pull-up sets page to 2 and requests it.
                page += 1;
                getData(HnRefreshDirection.BOTTOM, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData(HnRefreshDirection.TOP, page);
            }
        });
        mLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload always restarts at page 1 and shows the loading view before the request.
                page = 1;
                setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
                getData(HnRefreshDirection.TOP, page);
            }
        });
    }

    @Override
    public void getInitData() {
        page = 1;
        // The first load shows the loading view; pull refreshes do not, because their own header
        // is visible.
        setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
        getData(HnRefreshDirection.TOP, page);
    }

    public void initLayoutManager() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 请求一页数据；page 与 pageSize 随参数一起发出
     */
    public void getData(HnRefreshDirection direction, int page) {
        // setRequestParam is called on every request. A null result is replaced with a new object,
        // so the paging keys can still be added. A non-null result gets page and pagesize put into
        // it directly.
        RequestParams params = setRequestParam();
        if (params == null) {
            params = new RequestParams();
        }
        params.put("page", page);
        params.put("pagesize", pageSize);
        // TAG links the request to the cancel in onDestroy.
        HnHttpUtils.postRequest(setRequestUrl(), params, TAG, setResponseHandler(direction));
    }

    /**
     * 收起刷新头和加载尾
     */
    public void refreshFinish() {
        // The null check lets subclasses call this from a callback that runs when the layout may
        // not be bound.
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    /**
     * 列表为空时显示空页（文字和图片），否则显示列表
     */
    public void setEmpty(String content, int res) {
        if (mLoadingLayout == null) {
            return;
        }
        // A null adapter counts as empty, so the empty page is shown.
        if (mCommAdapter == null || mCommAdapter.getItemCount() < 1) {
            mLoadingLayout.setEmptyText(content).setEmptyImage(res);
            setLoadViewState(HnLoadingLayout.EMPTY, mLoadingLayout);
        } else {
            setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout);
        }
    }

    public void setTvHeadShow(boolean show) {
        mTvHead.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels with the same TAG that getData used, before the activity tears down.
        HnHttpUtils.cancelRequest(TAG);
        super.onDestroy();
    }
}
