package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnHomeChatAdapter;
import com.lanlalor.xiubo.model.HnHomeFastChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“聊天”：可视频聊天的主播（/user/chat/anchorList），两列，状态为在聊的进直播间，其他的进邀请聊天页
 * （HnHomeChatAdapter）。
 */
public class HnHomeChatFragment extends BaseFragment {

    public static final int PAGE_SIZE = 20;

    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public HnLoadingLayout mLoading;

    public int mPage = 1;
    public List<HnHomeFastChatModel.DBean.ItemsBean> mData = new ArrayList<>();
    public HnHomeChatAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_live_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoading = mRootView.findViewById(R.id.loading);
        mAdapter = new HnHomeChatAdapter(mData);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getData();
            }
        });
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                mLoading.setStatus(HnLoadingLayout.LOADING);
                getData();
            }
        });
    }

    @Override
    public void initData() {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest("/user/chat/anchorList", params, TAG, new HnResponseHandler<HnHomeFastChatModel>(HnHomeFastChatModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mActivity == null || mRecycler == null) return;
                mRefresh.refreshComplete();
                if (mPage == 1) {
                    mData.clear();
                }
                List<HnHomeFastChatModel.DBean.ItemsBean> items = model.getD() == null ? null : model.getD().getItems();
                if (items != null) {
                    mData.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) {
                    setEmpty(mLoading, "暂无可聊天的主播", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                }
                mRefresh.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mRecycler == null) return;
                mRefresh.refreshComplete();
                if (mPage > 1) {
                    mPage--;
                }
                HnToastUtils.showToastShort(msg);
                if (mData.isEmpty()) {
                    setLoadViewState(HnLoadingLayout.ERROR, mLoading);
                }
            }
        });
    }
}
