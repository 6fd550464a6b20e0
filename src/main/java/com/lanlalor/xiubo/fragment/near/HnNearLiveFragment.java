package com.lanlalor.xiubo.fragment.near;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnHomeHotModel;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.activity.HnUserHomeActivity;
import com.peltabex.livelibrary.dialog.InputPwdFragment;
import com.peltabex.livelibrary.util.HnLiveSwitchDataUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的直播（/live/live/near，带当前经纬度），两列，点进直播间；没有定位时顶部提示去开启定位。
 */
public class HnNearLiveFragment extends BaseFragment {

    public static final int PAGE_SIZE = 20;

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtr;
    public HnLoadingLayout mLoading;
    public RelativeLayout mRlPer;

    public int mPage = 1;
    public List<HnHomeHotBean.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_live_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_live;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                final HnHomeHotBean.ItemsBean item = mData.get(position);
                ((FrescoImageView) holder.getView(R.id.mIvLiveCover)).setController(FrescoConfig.getController(
                        TextUtils.isEmpty(item.getAnchor_live_img()) ? item.getUser_avatar() : item.getAnchor_live_img()));
                holder.setTextViewText(R.id.mTvLiveTitle, TextUtils.isEmpty(item.getAnchor_live_title()) ? item.getUser_nickname() : item.getAnchor_live_title());
                holder.setTextViewText(R.id.mTvLiveNick, item.getUser_nickname());
                holder.setTextViewText(R.id.mTvLiveInfo, TextUtils.isEmpty(item.getAnchor_local()) ? "" : item.getAnchor_local());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinLive(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getData();
            }
        });
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                mLoading.setStatus(HnLoadingLayout.LOADING);
                getData();
            }
        });
        mRlPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去系统设置里打开定位权限
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mActivity.getPackageName(), null)));
            }
        });
    }

    @Override
    public void initData() {
        mLoading.setStatus(HnLoadingLayout.LOADING);
        mPage = 1;
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", PAGE_SIZE);
        String lat = UserManager.getInstance().getLat();
        String lng = UserManager.getInstance().getLng();
        mRlPer.setVisibility(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) ? View.VISIBLE : View.GONE);
        params.put("lat", lat == null ? "" : lat);
        params.put("lng", lng == null ? "" : lng);
        HnHttpUtils.postRequest("/live/live/near", params, TAG, new HnResponseHandler<HnHomeHotModel>(HnHomeHotModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                if (mPage == 1) {
                    mData.clear();
                }
                List<HnHomeHotBean.ItemsBean> items = model.getD() == null ? null : model.getD().getItems();
                if (items != null) {
                    mData.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
                if (mData.isEmpty()) {
                    setEmpty(mLoading, "附近暂无直播", R.drawable.icon_empty);
                } else {
                    setLoadViewState(HnLoadingLayout.SUCCESS, mLoading);
                }
                mPtr.setMode(items != null && items.size() >= PAGE_SIZE ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mRecyclerView == null) return;
                mPtr.refreshComplete();
                if (mPage > 1) {
                    mPage--;
                }
                HnToastUtils.showToastShort(msg);
                if (mData.isEmpty()) {
                    setLoadViewState(errCode == HnResponseHandler.ERR_NET ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mLoading);
                }
            }
        });
    }

    /**
     * 在播的进直播间（加密房间先输入密码），不在播的进用户主页
     */
    private void joinLive(final HnHomeHotBean.ItemsBean item) {
        if (!"Y".equals(item.getAnchor_is_live())) {
            HnUserHomeActivity.luncher(mActivity, item.getUser_id());
            return;
        }
        if ("2".equals(item.getAnchor_live_pay())) {
            InputPwdFragment.Companion.newInstance(new InputPwdFragment.OnConfirmClick() {
                @Override
                public void setOnConfirmClick(String pwd) {
                    HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(), item.getAnchor_live_pay(),
                            item.getUser_id(), item.getAnchor_game_category_id(), pwd);
                }
            }).show(getChildFragmentManager(), "InputPwdFragment");
            return;
        }
        HnLiveSwitchDataUitl.joinRoom(mActivity, item.getAnchor_category_id(), item.getAnchor_live_pay(),
                item.getUser_id(), item.getAnchor_game_category_id());
    }
}
