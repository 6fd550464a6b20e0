package com.lanlalor.xiubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.RewardViedoAdapter;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.eventbus.RewardNewMsgEvent;
import com.lanlalor.xiubo.model.InteractiveMsgModel;
import com.lanlalor.xiubo.model.bean.InterativeMsg;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Page-by-page list of interactive messages for one video_type, with pull-to-refresh and
 * load-more. It reports the unread count through EventBus.
 */
public class RewardFragment extends BaseFragment implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    public int mPage = 1;
    public ArrayList<InterativeMsg> values = new ArrayList<>();
    public RewardViedoAdapter mAdapter;
    public HnMineBiz mHnMineBiz;
    public int video_type;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int errorNo, String error) {
        // Every failure ends both refresh indicators. Error 2 gets its own loading status, and
        // other errors get the normal content state.
        mActivity.closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (mPage > 1) mPage--;
        if (2 == errorNo) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        }
        HnToastUtils.showToastShort(error);
    }

    @Override
    public void requestSuccess(String mTag, String mRequestJsonStr, Object mCall) {
        mActivity.closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        // Only list loads update the page; the reply to the clear request is ignored here.
        if (!mTag.equals("/video/msg/clear")) {
            InteractiveMsgModel msgModel = (InteractiveMsgModel) mCall;
            // Each loaded page posts the unread count for this video_type again.
            EventBus.getDefault().post(new RewardNewMsgEvent(video_type, msgModel.getD().getUnread_num()));
            // Page 1 replaces the list and later pages append to it. The list is edited in place
            // because it is the one handed to the adapter.
            if (mPage == 1) {
                values.clear();
                values.addAll(msgModel.getD().getItems());
            } else {
                values.addAll(msgModel.getD().getItems());
            }
            // If the list is still empty after merging, status 1 is shown instead of the list.
            if (values.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                mActivity.setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
            mAdapter.notifyDataSetChanged();
            // The refresh mode is set from the current page and the reply's pagetotal.
            HnUiUtils.setRefreshMode(mRefresh, mPage, msgModel.getD().getPagetotal());
        }
    }

    public static RewardFragment newInstance(int videoType) {
        RewardFragment fragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("video_type", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // video_type is read first because every request below sends it.
        video_type = getArguments().getInt("video_type");
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RewardViedoAdapter(values, mActivity);
        mRecycler.setAdapter(mAdapter);
        mHnMineBiz = new HnMineBiz(mActivity);
        mHnMineBiz.setBaseRequestStateListener(this);
        mHnMineBiz.getInteractiveMsgs(mPage, 4, video_type);
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mAdapter.setOnItemClickListener(this);
        mLoading.setOnReloadListener(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // mPage moves forward before the request, so the reply is appended to the existing
                // list.
                mPage++;
                mHnMineBiz.getInteractiveMsgs(mPage, 4, video_type);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh, the empty view and reload all restart at page 1, so the next
                // reply replaces the list.
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 4, video_type);

            }
        });
        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 4, video_type);
            }
        });
    }




    @Override
    public void onReload(View v) {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        mHnMineBiz.getInteractiveMsgs(mPage, 4, video_type);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
