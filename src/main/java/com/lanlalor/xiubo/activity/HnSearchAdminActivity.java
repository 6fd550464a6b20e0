/*
 * Lets the user search other users by keyword and make any result a live room admin. Pressing
 * search or enter on the keyboard stores the trimmed keyword in mKey, resets mPage to 1 and calls
 * search(). search() posts mKey and mPage, then fills the shared mData list that backs the
 * adapter. Pull-to-refresh goes back to page 1 and load-more moves on to the next page, both
 * reusing the stored keyword. Tapping a row's action button posts that user's id through
 * addAdmin().
 */
package com.lanlalor.xiubo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnMyFansBean;
import com.lanlalor.xiubo.model.HnMyFansModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 搜索用户并设为直播间管理员
 */
public class HnSearchAdminActivity extends BaseActivity {

    public static final String URL_SEARCH = "/user/search/user";
    public static final String URL_ADD_ADMIN = "/live/roomadmin/add";
    /**
     * Sent to the server as the page size. It is also the threshold for offering load-more: a page
     * that comes back with at least this many items suggests more may follow.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.mEtSearch)
    public HnEditText mEtSearch;
    @BindView(com.imlibrary.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.imlibrary.R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(com.imlibrary.R.id.mHnLoadingLayout)
    public HnLoadingLayout mLoadingLayout;

    /**
     * The adapter is built over this same list, so hnSuccess changes it in place and then calls
     * notifyDataSetChanged to redraw the rows.
     */
    public List<HnMyFansBean.ItemsBean> mData = new ArrayList<>();
    public BaseQuickAdapter<HnMyFansBean.ItemsBean, BaseViewHolder> mAdapter;
    /**
     * The keyword is fixed when search is pressed. Refresh and load-more reuse it, so text typed
     * into the box afterwards has no effect until search is pressed again.
     */
    public String mKey = "";
    /**
     * Page numbers start at 1. Page 1 replaces the list, and any higher page appends to it.
     */
    public int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_admin;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        mLoadingLayout.setEmptyText("没有找到相关用户");
        mAdapter = userAdapter(mData, "设为管理");
        // The child click comes from the action button registered in userAdapter, and position
        // indexes straight into mData.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> addAdmin(mData.get(position)));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Pull gestures stay off until the first search returns; hnSuccess then switches them on.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request. hnErr lowers it again if that page fails,
                // so a retry asks for the same page.
                mPage++;
                search();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                search();
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the keyboard's search action and a hardware enter key. The event is
            // null for plain keyboard actions, hence the check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mKey = mEtSearch.getText() == null ? "" : mEtSearch.getText().toString().trim();
                // An empty keyword only shows a toast and sends no request.
                if (TextUtils.isEmpty(mKey)) {
                    HnToastUtils.showToastShort("请输入搜索内容");
                } else {
                    mPage = 1;
                    setLoadViewState(HnLoadingLayout.LOADING, mLoadingLayout);
                    search();
                }
                // Returning true consumes the action, so the search key is not handled a second
                // time.
                return true;
            }
            return false;
        });
    }

    @Override
    public void getInitData() {
    }

    public void search() {
        RequestParams params = new RequestParams();
        params.put("kw", mKey);
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest(URL_SEARCH, params, URL_SEARCH, new HnResponseHandler<HnMyFansModel>(HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Skips the response if the views are gone or the screen is closing.
                if (mLoadingLayout == null || isFinishing()) return;
                closeRefresh(mRefresh);
                setLoadViewState(HnLoadingLayout.SUCCESS, mLoadingLayout);
                List<HnMyFansBean.ItemsBean> items = model.getD() == null ? null : model.getD().getItems();
                // A first-page result replaces the old rows, which also clears results left over
                // from an earlier keyword.
                if (mPage == 1) mData.clear();
                if (items != null) mData.addAll(items);
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) setLoadViewState(HnLoadingLayout.EMPTY, mLoadingLayout);
                // Example: 20 items returned turns on refresh plus load-more, while 7 items or a
                // null list allows refresh only.
                mRefresh.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mLoadingLayout == null || isFinishing()) return;
                closeRefresh(mRefresh);
                // A failed first page swaps the list for an error state. Error code 2 picks the
                // no-network state. A failed later page keeps the rows shown and undoes the page
                // increment.
                if (mPage == 1) {
                    setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoadingLayout);
                } else {
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    public void addAdmin(HnMyFansBean.ItemsBean item) {
        RequestParams params = new RequestParams();
        // Only the user id is sent. The local list is not changed after success; just a toast
        // names the user.
        params.put("user_id", item.getUser_id());
        HnHttpUtils.postRequest(URL_ADD_ADMIN, params, URL_ADD_ADMIN, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                HnToastUtils.showToastShort("已将" + item.getUser_nickname() + "设为管理员");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** Rows of users (avatar, nickname, ID) with an action button that reports a child click. */
    public static BaseQuickAdapter<HnMyFansBean.ItemsBean, BaseViewHolder> userAdapter(List<HnMyFansBean.ItemsBean> data, String action) {
        return new BaseQuickAdapter<HnMyFansBean.ItemsBean, BaseViewHolder>(R.layout.item_act_user_follow, data) {
            @Override
            public void convert(BaseViewHolder helper, HnMyFansBean.ItemsBean item) {
                FrescoImageView header = helper.getView(R.id.fiv_header);
                header.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
                helper.setText(R.id.tv_name, item.getUser_nickname());
                helper.setText(R.id.tv_des, "ID：" + item.getUser_id());
                // The action label comes from the caller, so one row layout can serve different
                // actions.
                helper.setText(R.id.mTvFouse, action);
                // Registers the button for child clicks. The caller chooses what happens through
                // setOnItemChildClickListener.
                helper.addOnClickListener(R.id.mTvFouse);
            }
        };
    }

    /**
     * The cancel button closes the screen without returning a result.
     */
    @OnClick(R.id.mTvCancel)
    public void onClick() {
        finish();
    }
}
