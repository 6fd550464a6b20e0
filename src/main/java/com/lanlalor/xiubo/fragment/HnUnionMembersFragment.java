/*
 * Loads one group's member list from "/group/index/groupUser" page by page, shows it in a
 * RecyclerView, and opens the tapped member's home page by user id. The mPage field is shared
 * state between the pull handler, the request and its callbacks: pulling down resets it to 1,
 * pulling up advances it, and the callbacks use it to choose between replacing the list, appending
 * to it or rolling it back. initView has to run before any request, because it reads the group id
 * from the arguments and creates the adapter the callbacks fill.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.adapter.HnUnionMembersAdapter;
import com.lanlalor.xiubo.base.BaseScollFragment;
import com.lanlalor.xiubo.model.HnUnionMembersModel;
import com.lanlalor.xiubo.model.bean.HnUnionMembersBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.luskk.jskg.R;

/**
 *   主播公会成员列表
 */
public class HnUnionMembersFragment extends BaseScollFragment implements HnLoadingLayout.OnReloadListener {
    public static String TAG = "HnUnionMembersFragment";
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mPtr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    public HnUnionMembersAdapter mAdapter;

    /**
     * Page numbers start at 1; load-more advances the page before the request and hnErr steps it
     * back if that request fails.
     */
    public int mPage = 1;//分页

    /**
     * Stays "0" when the fragment was created without arguments.
     */
    public String groupId="0";//公会id


    /**
     * 创建带公会id的实例
     */
    public static HnUnionMembersFragment newInstance(String id) {
        HnUnionMembersFragment xiubo = new HnUnionMembersFragment();
        Bundle bundle = new Bundle();
        // The key has to match the one initView reads back.
        bundle.putString("groupId",id);
        xiubo.setArguments(bundle);
        return xiubo;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading state holds until a callback switches it to success, empty or error.
        mLoadingLayout.setStatus(HnLoadingLayout.LOADING);//加载中
        mLoadingLayout.setOnReloadListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
        }
        // The adapter is built before the pull handler is installed, so a refresh never finds it
        // null.
        initAdapter();
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                initData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                mPage = 1;
                initData();
            }
        });
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.fragment_hn_union_members;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void initData() {

        requestToGetList();
    }

    /**
     * 列表
     */
    private  void requestToGetList()
    {

        RequestParams params = new RequestParams();
        params.put("page", "" + mPage);//分页
        params.put("id", "" + groupId);//公会id

        HnHttpUtils.postRequest("/group/index/groupUser", params, "/group/index/groupUser", new HnResponseHandler<HnUnionMembersModel>(HnUnionMembersModel.class) {


            @Override
            public void hnSuccess(String msg) {

                // Once the host activity is finishing, no view is touched.
                if (mActivity.isFinishing()) {
                    return;
                }

                // The pull indicator is stopped for every response, whether or not it has items.
                mPtr.refreshComplete();
                // Success is set first and replaced by EMPTY below when page 1 has no items.
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout);//成功

                // For example, page 1 with 3 items replaces the list, page 2 with 3 items appends
                // them, an empty page 2 leaves the list as it was, and an empty page 1 shows the
                // empty state.
                if (model.getD() != null && model.getD().getItems().size() > 0) {
                    if (mPage == 1) {
                        mAdapter.setNewData(model.getD().getItems());
                    } else {
                        mAdapter.addData(model.getD().getItems());
                    }
                } else {
                    if (mPage == 1) {
                        mActivity.setLoadViewState(HnLoadingLayout.EMPTY, mLoadingLayout);//无数据
                        return;
                    }
                }

            }

            @Override
            public void hnErr(int code, String msg) {
                if (mActivity.isFinishing()) {
                    return;
                }

                mPtr.refreshComplete();
                // A first-page failure shows the error layout, whose reload calls onReload; a
                // later failure keeps the list, shows the message and undoes the increment, so a
                // failed page 3 sets mPage back to 2.
                if (mPage == 1) {
                    mActivity.setLoadViewState(HnLoadingLayout.ERROR, mLoadingLayout);//出错
                } else {
                    HnToastUtils.showToastShort(msg);
                    mPage--;

                }
            }
        });
    }


    @Override
    public void refreshComplete() {

    }

    @Override
    public void onReload(View v) {
        // A reload always starts again from the first page.
        mPage = 1;
        initData();
    }

    private void initAdapter() {
        // The layout manager, adapter and click listener are set up only once; a repeat call with
        // an existing adapter just redraws.
        if (mAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter = new HnUnionMembersAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's data, which holds every page loaded so
                    // far.
                    HnUnionMembersBean.ItemsBean item = mAdapter.getData().get(position);


                    HnUserHomeActivity.luncher(mActivity,item.getUser_id());

                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }
}
