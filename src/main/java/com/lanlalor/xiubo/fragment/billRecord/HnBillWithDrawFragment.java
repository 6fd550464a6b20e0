/*
 * Shows the withdrawal log as a paged list. The base page fragment requests /user/withdraw/log and
 * passes each response to items(). bindRow() fills one row per record. onPageLoaded() then
 * recomputes the header total from every record loaded so far in mData. Tapping a row opens the
 * withdrawal detail screen with that row's amount, method, account, status and time.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.baselist.BaseViewHolder;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.withdraw.HnWithDrawDetailActivity;
import com.lanlalor.xiubo.model.WithdrawLogModel;

import java.util.List;

/**
 * 提现记录（/user/withdraw/log），顶部是已加载记录中提现成功的合计；每行金额、方式和账号、状态和时间，点一行看提现详情。
 */
public class HnBillWithDrawFragment extends HnBillPageFragment<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean, WithdrawLogModel> {
    public RecyclerView mLvBillRec;
    public TextView mTvMoneyTotal;
    public LinearLayout mLlTop;

    public HnBillWithDrawFragment() {
        super("/user/withdraw/log", WithdrawLogModel.class, "暂无提现记录");
    }

    public static HnBillWithDrawFragment newInstance() {
        return new HnBillWithDrawFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.sub_fragment_bill_withdraw;
    }

    @Override
    protected RecyclerView listView() {
        return mLvBillRec;
    }

    @Override
    protected List<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean> items(WithdrawLogModel model) {
        // Returns null when the response has no d or no withdraw_log, so a partial response gives
        // no rows instead of a NullPointerException.
        return model.getD() == null || model.getD().getWithdraw_log() == null ? null : model.getD().getWithdraw_log().getItems();
    }

    @Override
    protected void bindRow(BaseViewHolder holder, final WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean item) {
        holder.setTextViewText(R.id.mTvBillTitle, item.getPay() + "：" + item.getAccount());
        holder.setTextViewText(R.id.mTvBillAmount, "￥" + item.getCash());
        holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
        // The status wording comes from the detail activity's stateText, so the list and the
        // detail screen show the same text for a status.
        holder.setTextViewText(R.id.mTvBillState, HnWithDrawDetailActivity.stateText(item.getStatus()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnWithDrawDetailActivity.luncher(mActivity, item.getCash(), item.getPay(), item.getAccount(), item.getStatus(), item.getTime());
            }
        });
    }

    @Override
    protected void onPageLoaded() {
        // Runs after each page, so the total grows as more pages load; it covers the loaded
        // records only.
        mTvMoneyTotal.setText(total());
    }

    /** 已加载记录中提现成功（Y）的金额合计，两位小数 */
    private String total() {
        double sum = 0;
        for (WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean item : mData) {
            // Only status exactly "Y" counts; e.g. "10.5" with Y plus "20" with any other status
            // gives "10.50".
            if (!"Y".equals(item.getStatus())) continue;
            try {
                // A null or non-numeric cash throws, is caught and skipped, and leaves the sum
                // unchanged.
                sum += Double.parseDouble(item.getCash());
            } catch (Exception ignored) {
            }
        }
        // Locale.US keeps a dot as the decimal separator on any device locale; e.g. 12.3 becomes
        // "12.30".
        return String.format(java.util.Locale.US, "%.2f", sum);
    }
}
