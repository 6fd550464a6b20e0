package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.CommentDyAdapter;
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
 * Lists comment interaction messages page by page. The same type value, 2, is passed to both the
 * list request and the unread clear.
 */
public class CommentDyActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    public HnMineBiz mHnMineBiz;
    public HnMsgBiz mHnMsgBiz;
    public CommentDyAdapter mAdapter;
    /**
     * Page index starting at 1. Page 1 replaces the list, and later pages append to it.
     */
    public int mPage = 1;
    public ArrayList<InterativeMsg> values = new ArrayList<>();
    public boolean isDealIgnore = false;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("评论", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
    }

    @Override
    public void getInitData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommentDyAdapter(values);
        mRecycler.setAdapter(mAdapter);
        mHnMineBiz = new HnMineBiz(this);
        mHnMineBiz.setBaseRequestStateListener(this);
        mHnMsgBiz = new HnMsgBiz(this);
        mHnMsgBiz.setBaseRequestStateListener(this);
        mHnMineBiz.getInteractiveMsgs(mPage, 2);
        // The unread clear runs alongside the first page load. requestSuccess tells its response
        // apart by the "/video/msg/clear" URL.
        mHnMsgBiz.clearUnReadMsg(2);
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setOnReloadListener(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                mHnMineBiz.getInteractiveMsgs(mPage, 2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 2);
            }
        });
        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 2);
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String tag, Object result) {
        // Both refresh indicators are closed on every response, including the clear request.
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (url.equals("/video/msg/clear")){
            // After the unread clear succeeds, item clicks pass "1" instead of each item's own
            // read flag.
            isDealIgnore = true;
        }else {
            InteractiveMsgModel msgModel = (InteractiveMsgModel) result;
            if (mPage == 1) {
                values.clear();
                values.addAll(msgModel.getD().getItems());
                // A fresh first page drops the cleared override, so clicks use each item's read
                // flag again.
                isDealIgnore = false;
            } else {
                //加载数据
                values.addAll(msgModel.getD().getItems());
            }
            // An empty list after loading shows the empty state. Otherwise the content is shown.
            if (values.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            }else {
                setLoadViewState(HnLoadingLayout.SUCCESS,mLoading);
            }
            mAdapter.notifyDataSetChanged();
            // Load-more is set from the current page and the server's page total.
            HnUiUtils.setRefreshMode(mRefresh, mPage, msgModel.getD().getPagetotal());
        }
    }

    @Override
    public void requestFail(String url, int errorTyoe, String msg) {
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (HnMineBiz.URL_INTERACTIVE_MSG.equals(url) && mPage > 1) mPage--;
        // Error type 2 switches to an error state. Other failures keep the current list visible.
        if (2 == errorTyoe){
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        }else {
            setLoadViewState(HnLoadingLayout.SUCCESS,mLoading);
        }
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void onReload(View v) {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        mHnMineBiz.getInteractiveMsgs(mPage, 2);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes values directly, because values is the adapter's backing list.
        InterativeMsg interativeMsg = values.get(position);
        if (isDealIgnore) {
            DyDetailActivity.luncher(mActivity,interativeMsg.getVideo_id(),interativeMsg.getId(),3,"1");
        } else {
            DyDetailActivity.luncher(mActivity,interativeMsg.getVideo_id(),interativeMsg.getId(),3,interativeMsg.getIs_read());
        }
    }
}
