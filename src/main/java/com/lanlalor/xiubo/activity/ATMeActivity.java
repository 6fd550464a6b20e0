package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.ATAdapter;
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
 * 收到的at
 */
public class ATMeActivity extends BaseActivity implements
        BaseRequestStateListener, HnLoadingLayout.OnReloadListener, BaseQuickAdapter.OnItemClickListener {
    //region 属性字段
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    public ATAdapter mAdapter;
    /**
     * Page 1 replaces the list and any higher page is appended to it. Load-more moves to the next
     * page before it sends the request.
     */
    public int mPage = 1;
    public ArrayList<InterativeMsg> values = new ArrayList<>();
    public HnMineBiz mHnMineBiz;
    /**
     * This becomes true once the unread-clear request succeeds, and a page-1 reload sets it back
     * to false. While it is true, item clicks pass "1" instead of the item's own is_read value.
     */
    public boolean isDealIgnore = false;
    public HnMsgBiz mHnMsgBiz;
    //endregion

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("@我的", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
    }

    @Override
    public void getInitData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ATAdapter(values);
        mRecycler.setAdapter(mAdapter);

        mHnMineBiz = new HnMineBiz(this);
        mHnMineBiz.setBaseRequestStateListener(this);
        mHnMsgBiz = new HnMsgBiz(this);
        mHnMsgBiz.setBaseRequestStateListener(this);

        // 第一次加载
        mHnMineBiz.getInteractiveMsgs(mPage, 3);
        // 清除缓存的未读消息
        mHnMsgBiz.clearUnReadMsg(3);
        // 加载等待
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mLoading.setOnReloadListener(this);

        //刷新
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // This requests the page after the last one asked for. requestSuccess appends it
                // because mPage is no longer 1.
                mPage++;
                mHnMineBiz.getInteractiveMsgs(mPage, 3);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes requestSuccess replace the list instead of appending to it.
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 3);
            }
        });

        mLoading.setEmptyRefreshListener(mLoading, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnMineBiz.getInteractiveMsgs(mPage, 3);
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void requesting() {

    }

    /**
     * Both mHnMineBiz and mHnMsgBiz report here. The url tells the clear response apart from list
     * responses.
     */
    @Override
    public void requestSuccess(String url, String msg, Object object) {
        // 关闭刷新
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        // Any url other than the clear endpoint is treated as a list page and cast to
        // InteractiveMsgModel.
        if (url.equals("/video/msg/clear")) {
            // 未读消息已清除
            isDealIgnore = true;
        } else {
            // 消息列表
            InteractiveMsgModel model = (InteractiveMsgModel) object;
            // On a reload, isDealIgnore is cleared so that clicks use the freshly loaded is_read
            // values again.
            if (mPage == 1) {
                values.clear();
                values.addAll(model.getD().getItems());
                isDealIgnore = false;
            } else {
                values.addAll(model.getD().getItems());
            }

            // This is checked after merging, so an empty later page keeps the rows already shown.
            // Only an empty total shows the empty state.
            if (values.size() == 0) {
                mLoading.setStatus(HnLoadingLayout.EMPTY);
            } else {
                // 加载成功
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
            }
            mAdapter.notifyDataSetChanged();
            // 设置刷新模式
            HnUiUtils.setRefreshMode(mRefresh, this.mPage, model.getD().getPagetotal());
        }
    }

    @Override
    public void requestFail(String url, int errCode, String msg) {
        // 关闭刷新
        closeRefresh(mRefresh);
        mLoading.finishEmptyRefresh();
        if (HnMineBiz.URL_INTERACTIVE_MSG.equals(url) && mPage > 1) mPage--;
        // Only errCode 2 switches to the no-network state. Every other error restores the normal
        // view and leaves the current list in place.
        if (2 == errCode) {
            // 暂无网络
            mLoading.setStatus(HnLoadingLayout.NO_NETWORK);
        } else {
            setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        }
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }

    @Override
    public void onReload(View v) {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        mHnMineBiz.getInteractiveMsgs(mPage, 3);
    }

    // 点击跳转到视频详情页
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes values directly, and values is the same list the adapter was built on.
        InterativeMsg msg = values.get(position);
        if (isDealIgnore) {
            DyDetailActivity.luncher(mActivity, msg.getVideo_id(), msg.getId(), 3, "1");
        } else {
            DyDetailActivity.luncher(mActivity, msg.getVideo_id(), msg.getId(), 3, msg.getIs_read());
        }
    }
}
