package com.lanlalor.xiubo.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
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
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.eventbus.HnSearchEvent;
import com.lanlalor.xiubo.model.HnMyFansBean;
import com.lanlalor.xiubo.model.HnMyFansModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的“用户”页（第 1 页）：收到 type 为 1 的 HnSearchEvent 后按关键字搜索用户（/user/search/user），
 * 关键字清空时清空结果；点一行进入用户主页。
 */
public class HnSearchUserFragment extends BaseFragment {

    public static final int TYPE = 1;
    public static final int PAGE_SIZE = 20;

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtr;
    public HnLoadingLayout mLoading;

    public String mKey;
    public int mPage = 1;
    public List<HnMyFansBean.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    public static HnSearchUserFragment getInstance() {
        return new HnSearchUserFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_search_user;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerSearchUser);
        mPtr = mRootView.findViewById(R.id.mPtrSearchUser);
        mLoading = mRootView.findViewById(R.id.mLoadingSearchUser);
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_search_user;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                final HnMyFansBean.ItemsBean item = mData.get(position);
                ((FrescoImageView) holder.getView(R.id.mIvSearchUserAvatar)).setController(FrescoConfig.getHeadController(item.getUser_avatar()));
                holder.setTextViewText(R.id.mTvSearchUserNick, item.getUser_nickname());
                holder.setTextViewText(R.id.mTvSearchUserIntro, TextUtils.isEmpty(item.getUser_intro()) ? "ID：" + item.getUser_id() : item.getUser_intro());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HnUserHomeActivity.luncher(mActivity, item.getUser_id());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                search();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                search();
            }
        });
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                search();
            }
        });
        setEmpty(mLoading, "输入昵称或ID搜索用户", R.drawable.icon_empty);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(HnSearchEvent event) {
        if (event == null || event.getType() != TYPE || mRecyclerView == null) {
            return;
        }
        mKey = event.getKey();
        mPage = 1;
        if (TextUtils.isEmpty(mKey)) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            setEmpty(mLoading, "输入昵称或ID搜索用户", R.drawable.icon_empty);
            return;
        }
        setLoadViewState(HnLoadingLayout.LOADING, mLoading);
        search();
    }

    private void search() {
        if (TextUtils.isEmpty(mKey)) {
            mPtr.refreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("kw", mKey);
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        HnHttpUtils.postRequest("/user/search/user", params, TAG, new HnResponseHandler<HnMyFansModel>(HnMyFansModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                if (mPage == 1) {
                    mData.clear();
                }
                List<HnMyFansBean.ItemsBean> items = model.getD() == null ? null : model.getD().getItems();
                if (items != null) {
                    mData.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) {
                    setEmpty(mLoading, "没有找到相关用户", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                }
                mPtr.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                HnToastUtils.showToastShort(msg);
                if (mData.isEmpty()) {
                    setLoadViewState(HnLoadingLayout.ERROR, mLoading);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
