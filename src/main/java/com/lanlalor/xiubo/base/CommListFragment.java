/*
 * Fragment version of the paged list base. initView wires the subclass's adapter, the pull
 * handlers and the reload button, and initData loads page 1. getData adds page and pagesize to the
 * subclass's params and posts them under the tag from setTAG. Requests still running are cancelled
 * by that tag in onDestroyView.
 */
package com.lanlalor.xiubo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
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
 * 通用分页列表 Fragment：子类给出适配器、请求地址、参数、返回处理和请求标签；
 * 下拉刷新请求第 1 页（TOP），上拉加载下一页（BOTTOM）。
 */
public abstract class CommListFragment extends BaseFragment {

    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mSpring;
    public HnLoadingLayout mLoadingLayout;

    /**
     * The 1-based number of the last requested page, shared by pull-up, pull-down and reload.
     */
    public int page = 1;
    /**
     * Sent as pagesize with every request; this class never changes it.
     */
    public int pageSize = 20;
    public CommRecyclerAdapter mCommAdapter;

    public abstract CommRecyclerAdapter setAdapter();

    public abstract String setRequestUrl();

    public abstract RequestParams setRequestParam();

    /**
     * Called once per request with the direction: TOP for page 1, BOTTOM for a later page.
     */
    public abstract HnResponseHandler setResponseHandler(HnRefreshDirection state);

    /**
     * 请求标签，用来在界面销毁时取消请求
     */
    public abstract String setTAG();

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_comm_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout manager is set before the adapter; setLayoutManager is public, so subclasses
        // can override it.
        setLayoutManager();
        mCommAdapter = setAdapter();
        mRecycler.setAdapter(mCommAdapter);
        mSpring.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, after page 1 a pull-up asks for page 2.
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
                // Reload always restarts at page 1 behind the loading view.
                page = 1;
                setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
                getData(HnRefreshDirection.TOP, page);
            }
        });
    }

    public void setLayoutManager() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        page = 1;
        // The first load shows the loading view; pull refreshes rely on their own header instead.
        setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
        getData(HnRefreshDirection.TOP, page);
    }

    public void getData(HnRefreshDirection direction, int page) {
        // A null from setRequestParam is replaced, so the paging keys can still be added to a new
        // object.
        RequestParams params = setRequestParam();
        if (params == null) {
            params = new RequestParams();
        }
        params.put("page", page);
        params.put("pagesize", pageSize);
        // setTAG is called here and again in onDestroyView, so it has to return the same value
        // both times for the cancel to match.
        HnHttpUtils.postRequest(setRequestUrl(), params, setTAG(), setResponseHandler(direction));
    }

    public void refreshFinish() {
        // The null check lets a late callback call this when the layout may not be bound.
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
        if (mCommAdapter == null || mCommAdapter.getItemCount() < 1) {
            // Calls BaseFragment's three-argument overload, which takes the layout explicitly, not
            // this method again, so there is no recursion.
            setEmpty(mLoadingLayout, content, res);
        } else {
            setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels before the view is torn down, using the tag that getData posted with.
        HnHttpUtils.cancelRequest(setTAG());
        super.onDestroyView();
    }
}
