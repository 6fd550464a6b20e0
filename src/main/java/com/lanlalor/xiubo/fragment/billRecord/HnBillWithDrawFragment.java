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
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawDetailActivity;
import com.lanlalor.xiubo.model.WithdrawLogModel;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录（/user/withdraw/log），顶部是已加载记录中提现成功的合计；每行金额、方式和账号、状态和时间，点一行看提现详情。
 */
public class HnBillWithDrawFragment extends BaseFragment {
    public RecyclerView mLvBillRec;
    public PtrClassicFrameLayout mSwipeRefresh;
    public HnLoadingLayout mHnLoadingLayout;
    public TextView mTvMoneyTotal;
    public LinearLayout mLlTop;

    /** 第 1 页替换列表，之后的页追加 */
    public int mPage = 1;
    public int mPageSize = 20;
    public List<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    public static HnBillWithDrawFragment newInstance() {
        return new HnBillWithDrawFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_bill_withdraw;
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
                WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean item = mData.get(position);
                final WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean row = item;
                holder.setTextViewText(R.id.mTvBillTitle, item.getPay() + "：" + item.getAccount());
                holder.setTextViewText(R.id.mTvBillAmount, "￥" + item.getCash());
                holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
                holder.setTextViewText(R.id.mTvBillState, HnWithDrawDetailActivity.stateText(item.getStatus()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HnWithDrawDetailActivity.luncher(mActivity, row.getCash(), row.getPay(), row.getAccount(), row.getStatus(), row.getTime());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        mLvBillRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mLvBillRec.setAdapter(mAdapter);
        mHnLoadingLayout.setStatus(HnLoadingLayout.LOADING);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pagesize", mPageSize);

        HnHttpUtils.getRequest("/user/withdraw/log", params, "/user/withdraw/log", new HnResponseHandler<WithdrawLogModel>(mActivity, WithdrawLogModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mActivity == null || mLvBillRec == null) return;
                mSwipeRefresh.refreshComplete();
                if (mPage == 1) {
                    mData.clear();
                }
                List<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean> items = model.getD() == null || model.getD().getWithdraw_log() == null ? null : model.getD().getWithdraw_log().getItems();
                if (items != null) {
                    mData.addAll(items);
                }
                mTvMoneyTotal.setText(total());
                mAdapter.notifyDataSetChanged();
                setEmpty();
                mSwipeRefresh.setMode(items != null && items.size() >= mPageSize ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mLvBillRec == null) return;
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
            setEmpty(mHnLoadingLayout, "暂无提现记录", R.drawable.icon_empty);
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

    /** 已加载记录中提现成功（Y）的金额合计，两位小数 */
    private String total() {
        double sum = 0;
        for (WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean item : mData) {
            if (!"Y".equals(item.getStatus())) continue;
            try {
                sum += Double.parseDouble(item.getCash());
            } catch (Exception ignored) {
            }
        }
        return String.format(java.util.Locale.US, "%.2f", sum);
    }
}
