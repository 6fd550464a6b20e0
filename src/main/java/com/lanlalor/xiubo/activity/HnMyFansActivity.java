/*
 * Paged list of users with a follow toggle on each row, used as it stands for the fans list.
 * getListTitle, getListUrl and onListLoaded are hooks that a subclass overrides to show another
 * list with the same paging and rows. getInitData, a reload and pull-to-refresh all start at page
 * 1, and load-more moves one page ahead. requestList merges each response into mData and sets the
 * refresh mode. Tapping a row opens that user's home page. The row's follow button calls
 * toggleFollow, which flips the row's flag only after the server call succeeds.
 */
package com.lanlalor.xiubo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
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
import com.imlibrary.R;
import com.lanlalor.xiubo.model.HnMyFansBean;
import com.lanlalor.xiubo.model.HnMyFansModel;
import com.peltabex.livelibrary.control.HnUserControl;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 我的粉丝：分页列出关注我的人，下拉刷新、上拉加载；每行可回关或取消关注，点行进入对方主页
 */
public class HnMyFansActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public static final String URL_FANS = "/user/follow/fans";
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerview;
    @BindView(com.luskk.jskg.R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading)
    public HnLoadingLayout loading;

    public List<HnMyFansBean.ItemsBean> mData = new ArrayList<>();
    public UserFollowAdapter mAdapter;
    /**
     * 1-based page number. It is raised before a load-more request and rolled back when that
     * request fails.
     */
    public int mPage = 1;

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_my_fans;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Goes through the hook, so a subclass's title is used.
        setImmersionTitle(getListTitle(), true);
        loading.setEmptyText("暂无数据");
        loading.setOnReloadListener(this);
        mAdapter = new UserFollowAdapter(mData);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                openUserHome(mActivity, mData.get(position).getUser_id()));
        // Child clicks come from the follow button, registered in UserFollowAdapter.convert.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> toggleFollow(position));
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                requestList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                requestList();
            }
        });
    }

    @Override
    public void getInitData() {
        // A full reload: back to page 1, with the loading state shown until the response arrives.
        mPage = 1;
        setLoadViewState(HnLoadingLayout.LOADING, loading);
        requestList();
    }

    public String getListTitle() {
        return "我的粉丝";
    }

    public String getListUrl() {
        return URL_FANS;
    }

    /**
     * 列表回来后的附加展示（关注页用来显示总数）
     */
    public void onListLoaded(HnMyFansBean bean) {
    }

    public void requestList() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        // The URL comes from the hook, so a subclass can point the same paging at its own
        // endpoint.
        HnHttpUtils.postRequest(getListUrl(), params, getListUrl(), new HnResponseHandler<HnMyFansModel>(HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Skips the update when the page is closing or the loading view is gone.
                if (loading == null || isFinishing()) return;
                closeRefresh(mRefreshView);
                setLoadViewState(HnLoadingLayout.SUCCESS, loading);
                HnMyFansBean bean = model.getD();
                List<HnMyFansBean.ItemsBean> items = bean == null ? null : bean.getItems();
                // Page 1 replaces the rows; later pages are appended.
                if (mPage == 1) mData.clear();
                if (items != null) mData.addAll(items);
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) setLoadViewState(HnLoadingLayout.EMPTY, loading);
                // bean cannot be null here, because items is non-null only when bean is non-null.
                // A page total of 0 or less is treated as unknown, so only a full page is
                // required. For example, with 20 items on page 2 and pagetotal 2, load-more is
                // turned off.
                boolean more = items != null && items.size() >= PAGE_SIZE
                        && (bean.getPagetotal() <= 0 || mPage < bean.getPagetotal());
                mRefreshView.setMode(more ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
                // Called after mData is updated, so a subclass can use the new row count. bean may
                // be null.
                onListLoaded(bean);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (loading == null || isFinishing()) return;
                closeRefresh(mRefreshView);
                if (mPage == 1) {
                    // Error code 2 selects the no-network view, and any other code the generic
                    // error view.
                    setLoadViewState(errCode == 2 ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, loading);
                } else {
                    // Keeps the loaded rows and moves back one page, so the next load-more
                    // requests the failed page again.
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    /**
     * 已关注的取消关注，未关注的加关注；成功后只改这一行
     */
    public void toggleFollow(final int position) {
        // Keeps the clicked row's object, so the success callback changes that exact item.
        final HnMyFansBean.ItemsBean item = mData.get(position);
        HnUserControl.OnUserOperationListener listener = new HnUserControl.OnUserOperationListener() {
            @Override
            public void onSuccess(String uid, Object obj, String response) {
                if (isFinishing()) return;
                // The server's reply is not read. The local flag is simply inverted, and only
                // after the call succeeds.
                item.is_follow = "Y".equals(item.getIs_follow()) ? "N" : "Y";
                HnToastUtils.showToastShort("Y".equals(item.getIs_follow()) ? "关注成功" : "已取消关注");
                // Redraws only this row, which updates the button text and selected state.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String uid, int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        };
        if ("Y".equals(item.getIs_follow())) {
            HnUserControl.cancelFollow(item.getUser_id(), listener);
        } else {
            HnUserControl.addFollow(item.getUser_id(), null, listener);
        }
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    /**
     * 打开用户主页，与 HnUserHomeActivity.luncher(activity, uid) 相同的 Intent
     */
    public static void openUserHome(Activity activity, String uid) {
        // The target page reads the user id from the "uid" extra.
        Intent intent = new Intent(activity, HnUserHomeActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    /**
     * 粉丝/关注列表的一行：头像、昵称、签名、关注按钮
     */
    public static class UserFollowAdapter extends BaseQuickAdapter<HnMyFansBean.ItemsBean, BaseViewHolder> {
        public UserFollowAdapter(List<HnMyFansBean.ItemsBean> data) {
            super(com.lanlalor.xiubo.R.layout.item_act_user_follow, data);
        }

        @Override
        public void convert(BaseViewHolder helper, HnMyFansBean.ItemsBean item) {
            FrescoImageView header = helper.getView(com.lanlalor.xiubo.R.id.fiv_header);
            // The avatar is loaded through Fresco with the shared head-image controller.
            header.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
            helper.setText(R.id.tv_name, item.getUser_nickname());
            // An empty intro falls back to a fixed placeholder line.
            helper.setText(com.lanlalor.xiubo.R.id.tv_des, TextUtils.isEmpty(item.getUser_intro())
                    ? "这个人很懒，什么都没写" : item.getUser_intro());
            // The text and selected state both follow is_follow == "Y". Any other value, null
            // included, counts as not followed.
            helper.setText(com.lanlalor.xiubo.R.id.mTvFouse, "Y".equals(item.getIs_follow()) ? "已关注" : "关注");
            helper.getView(com.lanlalor.xiubo.R.id.mTvFouse).setSelected("Y".equals(item.getIs_follow()));
            // Makes button taps reach the activity's child-click listener instead of the row
            // click.
            helper.addOnClickListener(com.lanlalor.xiubo.R.id.mTvFouse);
        }
    }
}
