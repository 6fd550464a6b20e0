/*
 * Paged list of chat-ready anchors loaded from /user/chat/anchorList and shown in a two-column
 * grid. The superclass HnPageListFragment does the loading and paging; this class supplies the
 * endpoint, model class and empty text, the views to use, how to pull the items out of a response,
 * and the adapter and layout manager.
 */
package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.adapter.HnHomeChatAdapter;
import com.lanlalor.xiubo.base.HnPageListFragment;
import com.lanlalor.xiubo.model.HnHomeFastChatModel;

import java.util.List;

/**
 * 首页“聊天”：可视频聊天的主播（/user/chat/anchorList），两列，状态为在聊的进直播间，其他的进邀请聊天页
 * （HnHomeChatAdapter）。
 */
public class HnHomeChatFragment extends HnPageListFragment<HnHomeFastChatModel.DBean.ItemsBean, HnHomeFastChatModel> {

    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public HnLoadingLayout mLoading;

    public HnHomeChatFragment() {
        super("/user/chat/anchorList", HnHomeFastChatModel.class, "暂无可聊天的主播");
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_live_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looked up before super.initView runs, so loadingView() already returns it if the
        // superclass asks for it during that call.
        mLoading = mRootView.findViewById(R.id.loading);
        super.initView(inflater, container, savedInstanceState);
    }

    @Override
    protected RecyclerView listView() {
        return mRecycler;
    }

    @Override
    protected PtrClassicFrameLayout refreshView() {
        return mRefresh;
    }

    @Override
    protected HnLoadingLayout loadingView() {
        return mLoading;
    }

    @Override
    protected List<HnHomeFastChatModel.DBean.ItemsBean> items(HnHomeFastChatModel model) {
        // Returns null, not an empty list, when the response has no data section; the items
        // themselves may be null too.
        return model.getD() == null ? null : model.getD().getItems();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is built on mData, the superclass's item list, so rows follow whatever the
        // paging code puts there.
        return new HnHomeChatAdapter(mData);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        // Two columns per row.
        return new GridLayoutManager(mActivity, 2);
    }
}
