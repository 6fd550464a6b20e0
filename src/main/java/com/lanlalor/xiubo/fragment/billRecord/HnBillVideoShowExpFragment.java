/*
 * Lists video-show coin spending records from "/user/amountrecord/videoConsumeCoin" on top of
 * CommListFragment. The overrides supply the tab title, an adapter over the shared mData list, an
 * empty parameter set and a response handler tied to a refresh direction. The base class's loading
 * layout, page, pageSize, mSpring, refreshFinish and setEmpty do the rest. A TOP response replaces
 * mData, while any other direction appends to it; a failed BOTTOM load moves page back by one.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.base.CommListFragment;
import com.lanlalor.xiubo.model.HnLiveBackEarnModel;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.base.baselist.CommRecyclerAdapter;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnRefreshDirection;
import com.hn.library.utils.HnToastUtils;
import com.peltabex.livelibrary.util.DataTimeUtils;

import java.util.ArrayList;
import java.util.List;
import com.hn.library.loadstate.HnLoadingLayout;

/**
 * 功能描述：视频秀账单
 */
public class HnBillVideoShowExpFragment extends CommListFragment {
    public CommRecyclerAdapter mAdapter;

    /**
     * Shared between the adapter and the response handler; the adapter reads it directly for its
     * item count and rows.
     */
    public List<HnLiveBackEarnModel.DBean.ItemsBean> mData = new ArrayList<>();

    public static HnBillVideoShowExpFragment newInstance() {
        return new HnBillVideoShowExpFragment();
    }

    @Override
    public String setTAG() {
        return HnUiUtils.getString(R.string.video_show);
    }

    @Override
    public CommRecyclerAdapter setAdapter() {
        // The loading layout is set to SUCCESS while the adapter is built, so the list shows
        // before any data arrives.
        mLoadingLayout.setStatus(HnLoadingLayout.SUCCESS);
        mAdapter = new CommRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_bill_buy_vip;
            }

            @Override
            public void onBindView(BaseViewHolder holder, int position) {
                ((TextView) holder.getView(R.id.mTvContent)).setText("观看" + mData.get(position).getUser_nickname() + HnUiUtils.getString(R.string.video_show));
                ((TextView) holder.getView(R.id.mTvPrice)).setText(mData.get(position).getConsume() + HnBaseApplication.getmConfig().getCoin());
                // An empty time string leaves the day and time views untouched; a non-empty one
                // must parse as a long, or Long.parseLong throws.
                if (!TextUtils.isEmpty(mData.get(position).getTime())) {
                    // Picks the day label by age: today shows the day string, yesterday shows the
                    // yesterday string, and older records show yyyy-MM-dd. The time view always
                    // gets HH:mm:ss.
                    if (DataTimeUtils.IsToday(Long.parseLong(mData.get(position).getTime()))) {
                        ((TextView) holder.getView(R.id.mTvDay)).setText(R.string.day);
                        ((TextView) holder.getView(R.id.mTvTime)).setText(HnDateUtils.dateFormat(mData.get(position).getTime(), "HH:mm:ss"));
                    } else if (DataTimeUtils.IsYesterday(Long.parseLong(mData.get(position).getTime()))) {
                        ((TextView) holder.getView(R.id.mTvDay)).setText(R.string.yesteday);
                        ((TextView) holder.getView(R.id.mTvTime)).setText(HnDateUtils.dateFormat(mData.get(position).getTime(), "HH:mm:ss"));
                    } else {
                        ((TextView) holder.getView(R.id.mTvDay)).setText(HnDateUtils.dateFormat(mData.get(position).getTime(), "yyyy-MM-dd"));
                        ((TextView) holder.getView(R.id.mTvTime)).setText(HnDateUtils.dateFormat(mData.get(position).getTime(), "HH:mm:ss"));
                    }
                }
            }

        };
        return mAdapter;
    }

    @Override
    public RequestParams setRequestParam() {
        return new RequestParams();
    }

    @Override
    public String setRequestUrl() {
        return "/user/amountrecord/videoConsumeCoin";
    }

    @Override
    public HnResponseHandler setResponseHandler(final HnRefreshDirection state) {
        return new HnResponseHandler<HnLiveBackEarnModel>(HnLiveBackEarnModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (mActivity == null) {
                    return;
                }
                refreshFinish();
                // A null item list ends the refresh with the empty view but keeps mData as it was,
                // so existing rows stay.
                if (model.getD().getItems() == null) {
                    setEmpty(HnUiUtils.getString(R.string.now_no_record), R.drawable.icon_empty);
                    return;
                }
                // Only a TOP refresh clears mData; any other direction appends, so a repeated page
                // would show twice.
                if (HnRefreshDirection.TOP == state) {
                    mData.clear();
                }
                mData.addAll(model.getD().getItems());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                setEmpty(HnUiUtils.getString(R.string.now_no_record), R.drawable.icon_empty);
                // Receives the base class's page and pageSize with the new total; for example,
                // page 3, pageSize 20 and 60 items.
                HnUiUtils.setRefreshMode(mSpring, page, pageSize, mData.size());
            }

            @Override
            public void hnErr(int code, String msg) {
                if (mActivity == null) {
                    return;
                }
                refreshFinish();
                // Only a failed BOTTOM load with page above 1 steps back, so the next load-more
                // retries the same page. A failed TOP refresh leaves page alone.
                if (HnRefreshDirection.BOTTOM == state && page > 1) page--;
                HnToastUtils.showToastShort(msg);
                setEmpty(HnUiUtils.getString(R.string.now_no_record), R.drawable.icon_empty);
            }
        };
    }
}
