/*
 * Searches users by keyword on top of HnPageListFragment. The keyword arrives over EventBus:
 * onSearch keeps only HnSearchEvent of TYPE, stores the key in mKey and resets to page 1. It then
 * either clears the list or shows loading and calls getData, and putParams sends mKey as kw.
 * initData is empty and getData refuses to run without a keyword, so no request is made until a
 * non-empty keyword arrives.
 */
package com.lanlalor.xiubo.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.RequestParams;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.lanlalor.xiubo.base.HnPageListFragment;
import com.lanlalor.xiubo.eventbus.HnSearchEvent;
import com.lanlalor.xiubo.model.HnMyFansBean;
import com.lanlalor.xiubo.model.HnMyFansModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 搜索页的“用户”页（第 1 页）：收到 type 为 1 的 HnSearchEvent 后按关键字搜索用户（/user/search/user），
 * 关键字清空时清空结果；点一行进入用户主页。
 */
public class HnSearchUserFragment extends HnPageListFragment<HnMyFansBean.ItemsBean, HnMyFansModel> {

    /**
     * Compared with HnSearchEvent.getType(); events of any other type are ignored.
     */
    public static final int TYPE = 1;

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtr;
    public HnLoadingLayout mLoading;

    /**
     * Current keyword; null or empty means nothing is searched, and every request made through
     * getData sends it.
     */
    public String mKey;

    public HnSearchUserFragment() {
        super("/user/search/user", HnMyFansModel.class, "没有找到相关用户");
    }

    public static HnSearchUserFragment getInstance() {
        return new HnSearchUserFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_search_user;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound before super.initView so the view accessors already return them during the base
        // setup.
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerSearchUser);
        mPtr = mRootView.findViewById(R.id.mPtrSearchUser);
        mLoading = mRootView.findViewById(R.id.mLoadingSearchUser);
        super.initView(inflater, container, savedInstanceState);
        // Shows the keyword prompt as the starting state, since no search has run yet.
        setEmpty(mLoading, "输入昵称或ID搜索用户", R.drawable.icon_empty);
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView listView() {
        return mRecyclerView;
    }

    @Override
    protected PtrClassicFrameLayout refreshView() {
        return mPtr;
    }

    @Override
    protected HnLoadingLayout loadingView() {
        return mLoading;
    }

    @Override
    protected List<HnMyFansBean.ItemsBean> items(HnMyFansModel model) {
        return model.getD() == null ? null : model.getD().getItems();
    }

    @Override
    protected int itemLayout() {
        return R.layout.sub_item_search_user;
    }

    @Override
    protected void bindRow(BaseViewHolder holder, final HnMyFansBean.ItemsBean item) {
        ((FrescoImageView) holder.getView(R.id.mIvSearchUserAvatar)).setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        holder.setTextViewText(R.id.mTvSearchUserNick, item.getUser_nickname());
        // Falls back to the user's ID when there is no intro.
        holder.setTextViewText(R.id.mTvSearchUserIntro, TextUtils.isEmpty(item.getUser_intro()) ? "ID：" + item.getUser_id() : item.getUser_intro());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnUserHomeActivity.luncher(mActivity, item.getUser_id());
            }
        });
    }

    /** 没有关键字时不请求 */
    @Override
    public void initData() {
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("kw", mKey);
    }

    @Override
    public void getData() {
        if (TextUtils.isEmpty(mKey)) {
            // Ends any pull already started so the header does not keep spinning, then skips the
            // request.
            mPtr.refreshComplete();
            return;
        }
        super.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(HnSearchEvent event) {
        // A null mRecyclerView means the view is not built yet; such events are dropped, and their
        // keyword is not remembered.
        if (event == null || event.getType() != TYPE || mRecyclerView == null) {
            return;
        }
        mKey = event.getKey();
        // Every new keyword restarts from page 1.
        mPage = 1;
        if (TextUtils.isEmpty(mKey)) {
            // An empty keyword clears the results locally without a request and shows the prompt
            // again.
            mData.clear();
            mAdapter.notifyDataSetChanged();
            setEmpty(mLoading, "输入昵称或ID搜索用户", R.drawable.icon_empty);
            return;
        }
        // Shows loading first so old results are not mistaken for the new search while it runs.
        setLoadViewState(HnLoadingLayout.LOADING, mLoading);
        getData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
