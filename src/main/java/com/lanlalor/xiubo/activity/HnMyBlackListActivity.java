/*
 * Shows the user's blacklist as a paged list and lets each row remove that user. Pull-to-refresh
 * clears the rows and asks HnMineBiz for page 1. Load-more asks for the next page. HnMineBiz
 * reports back through requesting, requestSuccess and requestFail, which tell the calls apart by
 * apiName. mData is the list the adapter was built on, so rows appended in requestSuccess show
 * only after notifyDataSetChanged. A successful removal shows a toast and calls autoRefresh on the
 * refresh view, which reloads the list.
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanlalor.xiubo.adapter.HnBlacklistAdapter;
import com.lanlalor.xiubo.biz.user.userinfo.HnMineBiz;
import com.lanlalor.xiubo.model.HnBlacklistMode;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.imlibrary.R;

import java.util.ArrayList;

/**
 * onReload comes from the loading layout's reload listener; the three request methods are the
 * callbacks HnMineBiz calls for every request.
 */
public class HnMyBlackListActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    /**
     * The adapter holds this same list instance, so any clear or addAll on it must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList<HnBlacklistMode.DBean.Items> mData = new ArrayList<>();
    public HnBlacklistAdapter mAdapter;
    public HnMineBiz mHnMineBiz;
    /**
     * One-based number of the page most recently requested; it is raised before a load-more
     * request and lowered again if that request fails.
     */
    public int mPage = 1;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.common_layout;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);
        setImmersionTitle("黑名单", getResources().getColor(com.lanlalor.xiubo.R.color.bg_page_main), true);
        mLoading.setEmptyText(getString(com.lanlalor.xiubo.R.string.now_no_blacklist)).setEmptyImage(com.lanlalor.xiubo.R.mipmap.icon_no_record);
        // initView runs before mHnMineBiz exists, which works because the listeners only read the
        // field when a gesture or click fires.
        initView();
        mHnMineBiz = new HnMineBiz(this);
        mHnMineBiz.setBaseRequestStateListener(this);
    }

    @Override
    public void getInitData() {
        mPage = 1;
        mHnMineBiz.getBlacklist(1);
    }

    private void initView() {
        mAdapter = new HnBlacklistAdapter(mData);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request so the callbacks judge the page being
                // fetched: after page 1, load-more asks for 2, and a failure puts mPage back to 1.
                mPage++;
                mHnMineBiz.getBlacklist(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rows are cleared before page 1 is asked for, so the new first page replaces the
                // list instead of being appended to it.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mPage = 1;
                mHnMineBiz.getBlacklist(mPage);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly, so this relies on the adapter's rows matching
                // mData one to one.
                mHnMineBiz.deleteBlacklist(mData.get(position).getUser_id());
            }
        });


    }

    @Override
    public void requesting() {
        // A progress indicator is shown for every request; both result callbacks call done().
        showDoing(getResources().getString(com.lanlalor.xiubo.R.string.loading), null);
    }

    @Override
    public void requestSuccess(String apiName, String message, Object data) {
        // Results can arrive after the views were cleared or while the activity is finishing, so
        // they are ignored then.
        if (mLoading == null || isFinishing())
            return;
        done();
        // 0: content shown
        setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
        if ("getBlacklist".equals(apiName)) {
            closeRefresh(mRefreshView);
            HnBlacklistMode hnBlacklistMode = (HnBlacklistMode) data;
            // An empty result on page 1 shows the empty view; on a later page the loaded rows stay
            // as they are.
            if (hnBlacklistMode != null && hnBlacklistMode.getD() != null && hnBlacklistMode.getD().getItems().size() > 0) {
                mData.addAll(hnBlacklistMode.getD().getItems());
                mAdapter.notifyDataSetChanged();
            } else {
                if (mPage == 1) {
                    // 1: empty view
                    setLoadViewState(HnLoadingLayout.EMPTY, mLoading);
                }
            }
            // Passes the current page, the page size and the total row count so the refresh view's
            // mode can be set from them.
            HnUiUtils.setRefreshMode(mRefreshView, mPage, HnMineBiz.PAGE_SIZE, mData.size());

        } else if ("deleteBlacklist".equals(apiName)) {
            HnToastUtils.showToastShort("移除成功");
            // After one user is removed, the whole list is fetched again through the refresh view
            // rather than dropping the row locally.
            mRefreshView.autoRefresh();
        }

    }

    @Override
    public void requestFail(String apiName, int errorType, String message) {
        if (mLoading == null || isFinishing())
            return;
        closeRefresh(mRefreshView);
        done();

        if ("getBlacklist".equals(apiName)) {
            // A failed first page replaces the list with a state view; a failed later page keeps
            // loaded rows, steps mPage back so the page is requested again, and shows the message.
            if (mPage == 1) {
                // error type 2 means no network; view state 3 shows the no-network view
                if (errorType == 2) {
                    setLoadViewState(HnLoadingLayout.NO_NETWORK, mLoading);
                } else {
                    setLoadViewState(HnLoadingLayout.EMPTY, mLoading);
                }
            } else {
                mPage--;
                HnToastUtils.showToastShort(message);
            }
        } else if ("deleteBlacklist".equals(apiName)) {
            HnToastUtils.showToastShort(message);
        }

    }

    @Override
    public void onReload(View v) {
        getInitData();
    }
}
