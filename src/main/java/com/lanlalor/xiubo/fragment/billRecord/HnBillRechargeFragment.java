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
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录（/user/recharge/log），每行充值方式、到账数量、金额、状态和时间。
 */
public class HnBillRechargeFragment extends BaseFragment {
    public RecyclerView mLvBillRec;
    public PtrClassicFrameLayout mSwipeRefresh;
    public HnLoadingLayout mHnLoadingLayout;

    /** 第 1 页替换列表，之后的页追加 */
    public int mPage = 1;
    public int mPageSize = 20;
    public List<RechargeLogModel.ItemsBean> mData = new ArrayList<>();
    public CommRecyclerAdapter mAdapter;

    public static HnBillRechargeFragment newInstance() {
        return new HnBillRechargeFragment();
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
                RechargeLogModel.ItemsBean item = mData.get(position);
                holder.setTextViewText(R.id.mTvBillTitle, "充值" + item.getCoin() + HnBaseApplication.getmConfig().getCoin() + (TextUtils.isEmpty(item.getPay()) ? "" : "（" + item.getPay() + "）"));
                holder.setTextViewText(R.id.mTvBillAmount, "￥" + item.getMoney());
                holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
                holder.setTextViewText(R.id.mTvBillState, "Y".equals(item.getStatus()) ? "已到账" : "N".equals(item.getStatus()) ? "未支付" : "处理中");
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

        HnHttpUtils.getRequest("/user/recharge/log", params, "/user/recharge/log", new HnResponseHandler<RechargeLogModel>(mActivity, RechargeLogModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mActivity == null || mLvBillRec == null) return;
                mSwipeRefresh.refreshComplete();
                if (mPage == 1) {
                    mData.clear();
                }
                List<RechargeLogModel.ItemsBean> items = model.getD() == null ? null : model.getD().getItems();
                if (items != null) {
                    mData.addAll(items);
                }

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
            setEmpty(mHnLoadingLayout, "暂无充值记录", R.drawable.icon_empty);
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

    /**
     * 充值记录：d.items[]，每条 coin（到账数量）、money（金额）、pay（方式）、status（Y 已到账 / N 未支付 / 其他 处理中）、time（秒）
     */
    public static class RechargeLogModel extends BaseResponseModel {
        public DBean d;

        public DBean getD() {
            return d;
        }

        public static class DBean {
            public List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }
        }

        public static class ItemsBean {
            public String coin;
            public String money;
            public String pay;
            public String status;
            public String time;

            public String getCoin() {
                return coin;
            }

            public String getMoney() {
                return money;
            }

            public String getPay() {
                return pay;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
