package com.lanlalor.xiubo.fragment.billRecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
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
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnLiveBackEarnModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 开播收益记录（/user/amountrecord/liveConsumeDot），每行送礼观众、收益和时间。
 */
public class HnBillStartLiveFragment extends BaseFragment {
    public RecyclerView recyclerview;
    public PtrClassicFrameLayout mSwipeRefresh;
    public HnLoadingLayout mHnLoadingLayout;

    /** 第 1 页替换列表，之后的页追加 */
    public int mPage = 1;
    public int mPageSize = 20;
    public List<HnLiveBackEarnModel.DBean.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    public static HnBillStartLiveFragment newInstance() {
        return new HnBillStartLiveFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_bill_record;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.sub_item_bill_record;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                HnLiveBackEarnModel.DBean.ItemsBean item = mData.get(position);
                holder.setTextViewText(R.id.mTvBillTitle, item.getUser_nickname());
                holder.setTextViewText(R.id.mTvBillAmount, "+" + item.getConsume() + HnBaseApplication.getmConfig().getDot());
                holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
                holder.setTextViewText(R.id.mTvBillState, "");
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setAdapter(mAdapter);
        mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", mPageSize);
        params.put("date_type", "day");
        HnHttpUtils.getRequest("/user/amountrecord/liveConsumeDot", params, "/user/amountrecord/liveConsumeDot", new HnResponseHandler<HnLiveBackEarnModel>(mActivity, HnLiveBackEarnModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mActivity == null || recyclerview == null) return;
                mSwipeRefresh.refreshComplete();
                if (mPage == 1) {
                    mData.clear();
                }
                List<HnLiveBackEarnModel.DBean.ItemsBean> items = model.getD() == null ? null : model.getD().getItems();
                if (items != null) {
                    mData.addAll(items);
                }

                mAdapter.notifyDataSetChanged();
                setEmpty();
                mSwipeRefresh.setMode(items != null && items.size() >= mPageSize ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || recyclerview == null) return;
                mSwipeRefresh.refreshComplete();
                if (mPage > 1) {
                    mPage--;
                }
                HnToastUtils.showToastShort(msg);
                if (mData.isEmpty()) {
                    setLoadViewState(errCode == HnResponseHandler.ERR_NET ? HnLoadingLayout.NO_NETWORK : HnLoadingLayout.ERROR, mHnLoadingLayout);
                }
            }
        });
    }

    private void setEmpty() {
        if (mData.isEmpty()) {
            setEmpty(mHnLoadingLayout, "暂无开播收益", R.drawable.icon_empty);
        } else {
            setLoadViewState(HnLoadingLayout.SUCCESS, mHnLoadingLayout);
        }
    }

    @Override
    public void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                initData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                initData();
            }
        });
        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
                initData();
            }
        });
    }

    /** 秒级时间戳显示为 yyyy-MM-dd HH:mm */
    private static String time(String stamp) {
        return TextUtils.isEmpty(stamp) ? "" : HnDateUtils.dateFormat(stamp, "yyyy-MM-dd HH:mm");
    }
}
