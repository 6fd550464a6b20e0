package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.LikeDyAdapter;
import com.lanlalor.xiubo.biz.msg.HnMsgBiz;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.model.InteractiveMsgModel;
import com.lanlalor.xiubo.model.bean.InterativeMsg;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

/**
 * Paged list of like messages. Pull-down reloads page 1 and pull-up fetches the next page. Both
 * land in values, which the adapter shows directly.
 */
public class LikeDyActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;


    public LikeDyAdapter mAdapter;

    public HnMineBiz mHnMineBiz;
    public int mPage = 1;

    public ArrayList<InterativeMsg> values = new ArrayList<>();

    public boolean isDealIgnore = false;


    public HnMsgBiz mHnMsgBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("点赞", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
    }

    @Override
    public void getInitData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LikeDyAdapter(values);
        mRecycler.setAdapter(mAdapter);
        mHnMineBiz = new HnMineBiz(this);
        mHnMineBiz.setBaseRequestStateListener(this);
        mHnMsgBiz = new HnMsgBiz(this);
        mHnMsgBiz.setBaseRequestStateListener(this);
        // The first page and the unread clear are both requested here. Both replies arrive in
        // requestSuccess and are told apart by flag.
        mHnMineBiz.getInteractiveMsgs(mPage, 1);

        mHnMsgBiz.clearUnReadMsg(1);
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mAdapter.setOnItemClickListener(this);
        mLoading.setOnReloadListener(this);
        this.mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 1);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                mHnMineBiz.getInteractiveMsgs(mPage, 1);
            }
        });
        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 1);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }


    @Override
    public void requestSuccess(String flag, String msg, Object object) {
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        // Only the clear reply sets this. Every other success is cast to InteractiveMsgModel and
        // treated as a page of items.
        if (flag.equals("/video/msg/clear")) {
            isDealIgnore = true;

        } else {
            InteractiveMsgModel mode = (InteractiveMsgModel) object;
            // Page 1 replaces the list and resets isDealIgnore, so after a refresh each item again
            // opens with its own read state.
            if (mPage == 1) {
                values.clear();
                values.addAll(mode.getD().getItems());
                isDealIgnore = false;

            } else {
                values.addAll(mode.getD().getItems());
            }
            // Checked after merging, so an empty later page leaves the earlier items visible.
            if (values.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }

            mAdapter.notifyDataSetChanged();
            // Passes the current page and the total page count so the refresh mode matches how
            // many pages remain.
            HnUiUtils.setRefreshMode(mRefresh, mPage, mode.getD().getPagetotal());
        }


    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String flag, int code, String msg) {
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (HnMineBiz.URL_INTERACTIVE_MSG.equals(flag) && mPage > 1) mPage--;
        if (code == 2) {
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        }
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void onReload(View v) {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        mHnMineBiz.getInteractiveMsgs(mPage, 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InterativeMsg interativeMsg = values.get(position);
        // After the clear has succeeded, every item opens as read ("1") instead of with the
        // is_read value fetched earlier.
        if (isDealIgnore) {
            DyDetailActivity.luncher(mActivity, interativeMsg.getVideo_id(), interativeMsg.getId(), 3,"1");
        } else {
            DyDetailActivity.luncher(mActivity, interativeMsg.getVideo_id(), interativeMsg.getId(), 3, interativeMsg.getIs_read());

        }

    }
}
