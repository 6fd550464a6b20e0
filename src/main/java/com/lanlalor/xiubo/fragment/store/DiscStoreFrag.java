/*
 * Shows a paged list of stores for one category and lets the user call a store or open its
 * details. StoreBiz fetches each page and reports back through requestSuccess or requestFail,
 * because this fragment registers itself as the listener. mPage is the shared state. The first
 * load, pull-to-refresh and reload set it to 1, load-more raises it before requesting, and a
 * failed request lowers it again. requestSuccess replaces the values list for page 1 and appends
 * to it for later pages, then tells the adapter to redraw.
 */
package com.lanlalor.xiubo.fragment.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.store.StoreDetailActivity;
import com.lanlalor.xiubo.adapter.HomeDiscStoreAdapter;
import com.lanlalor.xiubo.biz.store.StoreBiz;
import com.lanlalor.xiubo.dialog.PhoneDialog;
import com.lanlalor.xiubo.model.StoreListModel;
import com.lanlalor.xiubo.model.bean.Store;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

public class DiscStoreFrag extends BaseFragment implements HnLoadingLayout.OnReloadListener,
        BaseRequestStateListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public StoreBiz storeBiz;
    public String categoryId;
    /**
     * Page number of the newest request. requestSuccess reads it to decide between replacing and
     * appending.
     */
    public int mPage = 1;
    public HomeDiscStoreAdapter mAdapter;
    /**
     * Handed to the adapter in initView. requestSuccess changes this list in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<Store> values = new ArrayList<>();

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;

    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoading;

    /**
     * Stores the category id under "category_id", the key initView reads. A fragment built without
     * this has no arguments, so initView would fail there.
     */
    public static DiscStoreFrag newInstance(String categoryId) {
        DiscStoreFrag frag = new DiscStoreFrag();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryId = getArguments().getString("category_id");
        mLoading.setOnReloadListener(this);
        storeBiz = new StoreBiz(mActivity);
        // The listener is registered before the first request so that its result reaches
        // requestSuccess or requestFail.
        storeBiz.setBaseRequestStateListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HomeDiscStoreAdapter(values);
        mRecycler.setAdapter(mAdapter);
        // Starts loading page 1 at once. The list fills only when requestSuccess runs.
        storeBiz.getStoresByCategory(mPage, categoryId);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request so that requestSuccess sees mPage > 1 and
                // appends. requestFail undoes this step.
                mPage++;
                storeBiz.getStoresByCategory(mPage, categoryId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes the next response replace the list instead of adding
                // to it.
                mPage = 1;
                storeBiz.getStoresByCategory(mPage, categoryId);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_refresh_recycle;
    }

    @Override
    public void onReload(View v) {
        // A reload from the error or empty view starts again from page 1.
        mPage = 1;
        storeBiz.getStoresByCategory(mPage, categoryId);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String msg, Object data) {
        // A response can arrive after the views are unbound or while the activity is closing.
        // Return before touching any view.
        if (mLoading == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.done();
        mActivity.closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        // The cast assumes StoreBiz hands a StoreListModel to this listener.
        StoreListModel response = (StoreListModel) data;

        // For example, page 1 with 10 items leaves 10 in the list. A load-more of page 2 with 10
        // more leaves 20.
        if (mPage == 1) {
            values.clear();
            values.addAll(response.getD().getItems());
        } else {
            values.addAll(response.getD().getItems());
        }

        // Only a list that is empty overall shows EMPTY. An empty later page keeps the earlier
        // items on screen.
        if (values.size() == 0) {
            mLoading.setStatus(HnLoadingLayout.EMPTY);
        } else {
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        }
        mAdapter.notifyDataSetChanged();
        // Gives HnUiUtils the current page and the response's page total so it can set mRefresh's
        // refresh mode.
        HnUiUtils.setRefreshMode(mRefresh, mPage, response.getD().getPagetotal());
    }

    @Override
    public void requestFail(String url, int failCode, String msg) {
        // A failed load-more did not show its page, so step back to the last page shown.
        if (mPage > 1) {
            mPage--;
        }
        // The page step-back runs before this guard, so mPage stays right even when the views are
        // gone.
        if (mLoading == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.done();
        mActivity.closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();

        // Fail code 2 shows the no-network state. Every other code shows the generic error state.
        if (2 == failCode) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            mLoading.setStatus(HnLoadingLayout.ERROR);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the first phone is checked. The second is passed on as it is and may be empty.
        if (!TextUtils.isEmpty(values.get(position).getPhone())) {
            PhoneDialog.newInstance(values.get(position).getPhone(), values.get(position).getPhone2()).show(mActivity.getSupportFragmentManager(), "");
        } else {
            // With no first phone, a short toast is shown instead of the dialog.
            HnToastUtils.showToastShort("店家没有设置电话");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes values, the same list the adapter displays, to get the store id.
        StoreDetailActivity.launcher(mActivity, values.get(position).getId());
    }
}
