/*
 * Generic paged list where the subclass supplies views, row binding and item extraction, and the
 * constructor fixes the address, the model class and the empty text. initView builds the adapter
 * and wires the pull handlers and the reload button. Every load goes through getData, which sends
 * page and pagesize plus the subclass's params as a POST or a GET. The success path rebuilds or
 * extends mData and then switches views and pull modes. The error path steps the page back.
 */
package com.lanlalor.xiubo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：子类给出列表、刷新和加载状态视图（各自绑定的字段名不同）、地址、返回模型、本页条目、一行的布局和显示、空页文字。
 * 第 1 页替换列表，之后的页追加；下拉刷新回到第 1 页，上拉加载下一页，满一页才可上拉；
 * 加载失败退回上一页，列表为空时显示错误页（没有网络时显示无网络）。
 */
public abstract class HnPageListFragment<T, M extends BaseResponseModel> extends BaseFragment {
    /**
     * The 1-based current page. Pull-up raises it before the request, and hnErr lowers it again on
     * failure, so after a failed page 3 the next pull-up asks for page 3 again.
     */
    public int mPage = 1;
    public int mPageSize = 20;
    /**
     * Holds every loaded page in order. The default adapter reads it directly; an adapter from an
     * overridden createAdapter has to read it too, or it will not see the loaded rows.
     */
    public List<T> mData = new ArrayList<>();
    public RecyclerView.Adapter mAdapter;

    private final String mUrl;
    private final Class<M> mModelClass;
    private final String mEmptyText;

    /**
     * emptyText is shown with icon_empty when a successful load leaves mData empty.
     */
    protected HnPageListFragment(String url, Class<M> modelClass, String emptyText) {
        mUrl = url;
        mModelClass = modelClass;
        mEmptyText = emptyText;
    }

    protected abstract RecyclerView listView();

    protected abstract PtrClassicFrameLayout refreshView();

    protected abstract HnLoadingLayout loadingView();

    /** 本页的条目，没有时为 null */
    protected abstract List<T> items(M model);

    /** 一行的布局（自带适配器的子类不用） */
    protected int itemLayout() {
        // 0 is only for subclasses that override createAdapter, since the default adapter uses
        // this value as its layout id.
        return 0;
    }

    /**
     * Does nothing by default, so rows stay as inflated unless a subclass binds them.
     */
    protected void bindRow(BaseViewHolder holder, T item) {
    }

    protected RecyclerView.Adapter createAdapter() {
        // Backed by mData, so positions and the count follow that list after each
        // notifyDataSetChanged.
        return new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return itemLayout();
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                bindRow(holder, mData.get(position));
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
    }

    protected RecyclerView.LayoutManager layoutManager() {
        // mActivity from BaseFragment is the context.
        return new LinearLayoutManager(mActivity);
    }

    /** 分页以外的请求参数 */
    protected void putParams(RequestParams params) {
    }

    /**
     * Returning false sends the same params with a GET instead.
     */
    protected boolean isPost() {
        return true;
    }

    /** 一页加入列表之后 */
    protected void onPageLoaded() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created once; later loads only change mData and notify it.
        mAdapter = createAdapter();
        listView().setLayoutManager(layoutManager());
        listView().setAdapter(mAdapter);
        refreshView().setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, from page 1 this requests page 2; hnErr undoes the increment if the
                // request fails.
                mPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes hnSuccess clear mData before adding the new rows.
                mPage = 1;
                getData();
            }
        });
        loadingView().setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                // The loading view is shown before a reload, so the error page is replaced while
                // the request runs.
                loadingView().setStatus(HnLoadingLayout.LOADING);
                getData();
            }
        });
    }

    @Override
    public void initData() {
        // Sets the loading view before the first request; the page is reset in case initData runs
        // again.
        loadingView().setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", mPageSize);
        // Subclass params go into the same object after page and pagesize.
        putParams(params);
        HnResponseHandler<M> handler = new HnResponseHandler<M>(mActivity, mModelClass) {
            @Override
            public void hnSuccess(String response) {
                // Does nothing once the fragment has no activity or its list view is gone, so a
                // late response does not touch a destroyed view.
                if (mActivity == null || listView() == null) return;
                refreshView().refreshComplete();
                // Only page 1 replaces the list, and the clear happens here in the callback, so
                // old rows stay visible until the new first page arrives.
                if (mPage == 1) {
                    mData.clear();
                }
                // model is the response parsed as mModelClass by HnResponseHandler; a null item
                // list adds nothing but the views are still updated.
                List<T> items = items(model);
                if (items != null) {
                    mData.addAll(items);
                }
                // Runs after mData is updated and before the adapter is notified, so a subclass
                // can still adjust mData here.
                onPageLoaded();
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) {
                    setEmpty(loadingView(), mEmptyText, R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, loadingView());
                }
                // Pull-up stays on only after a full page. With mPageSize 20, a page of 20 gives
                // BOTH, while 19 items or a null list give REFRESH, which turns off pull-up at the
                // end.
                refreshView().setMode(items != null && items.size() >= mPageSize ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || listView() == null) return;
                refreshView().refreshComplete();
                // The page is never lowered below 1, so a failed first load stays on page 1.
                if (mPage > 1) {
                    mPage--;
                }
                HnToastUtils.showToastShort(msg);
                // When rows are already shown, a failure keeps them and only shows the toast; the
                // error or no-network page appears only over an empty list.
                if (mData.isEmpty()) {
                    setLoadViewState(errCode == HnResponseHandler.ERR_NET ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, loadingView());
                }
            }
        };
        // Both calls use BaseFragment's TAG; this class does not cancel those requests itself.
        if (isPost()) {
            HnHttpUtils.postRequest(mUrl, params, TAG, handler);
        } else {
            HnHttpUtils.getRequest(mUrl, params, TAG, handler);
        }
    }
}
