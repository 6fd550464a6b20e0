/*
 * Binds withdrawal log rows for rental earnings: the day label, the time of day, the amount,
 * method with account, and a status label. A timestamp is used only when the time is all digits;
 * otherwise both date fields are cleared so a recycled row shows no old date.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.WithdrawLogModel;
import com.peltabex.livelibrary.util.DataTimeUtils;

import java.util.List;

/**
 * 出租收益的提现记录：日期（今天 / 昨天 / 年月日）、时刻、金额、提现方式和账号、状态。
 */
public class HnRentMeWithDrawAdapter extends BaseQuickAdapter<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean, BaseViewHolder> {

    public HnRentMeWithDrawAdapter(List<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean> data) {
        super(R.layout.item_bill_withdraw_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean item) {
        String time = item.getTime();
        // Only an all-digit time is treated as a timestamp; anything else, including empty, blanks
        // both date fields.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            long stamp = Long.parseLong(time);
            // Today and yesterday are shown as words; any older record falls back to the full
            // year-month-day date.
            if (DataTimeUtils.IsToday(stamp)) {
                helper.setText(R.id.mTvDay, R.string.dlg_today);
            } else if (DataTimeUtils.IsYesterday(stamp)) {
                helper.setText(R.id.mTvDay, R.string.dlg_yesterday);
            } else {
                helper.setText(R.id.mTvDay, HnDateUtils.dateFormat(time, "yyyy-MM-dd"));
            }
            // The time of day is filled whichever day label was chosen.
            helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(time, "HH:mm:ss"));
        } else {
            helper.setText(R.id.mTvDay, "");
            helper.setText(R.id.tv_ctime, "");
        }
        helper.setText(R.id.mTvMoney, item.getCash());
        // For example, method X and account 123 show as X:123.
        helper.setText(R.id.mTvType, item.getPay() + ":" + item.getAccount());
        // Uses the same codes as HnWithDrawDetailActivity.stateText, but through string resources;
        // an unknown or null code clears the label.
        String status = item.getStatus();
        if ("C".equals(status)) {
            helper.setText(R.id.mTvState, R.string.dlg_withdraw_ing);
        } else if ("Y".equals(status)) {
            helper.setText(R.id.mTvState, R.string.dlg_withdraw_done);
        } else if ("N".equals(status)) {
            helper.setText(R.id.mTvState, R.string.dlg_withdraw_fail);
        } else {
            helper.setText(R.id.mTvState, "");
        }
    }
}
