/*
 * Binds one withdrawal log entry to each list row. The row shows a day label and a clock time
 * taken from the entry's time string, the cash amount, the payment channel joined to the account,
 * and a status text. The day label is the today or yesterday string resource when DataTimeUtils
 * matches the parsed time, and a yyyy-MM-dd date otherwise. The clock time is formatted as
 * HH:mm:ss in every case where the time is not empty.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.WithdrawLogModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.peltabex.livelibrary.util.DataTimeUtils;

public class HnBillWithDrawAdapter extends BaseQuickAdapter<WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean, BaseViewHolder> {

    public HnBillWithDrawAdapter() {
        super(R.layout.item_bill_withdraw_info);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawLogModel.DBean.WithdrawLogBean.ItemsBean item) {
        // The time is a numeric string passed to Long.parseLong. When it is empty, both the day
        // and time views are cleared.
        if (!TextUtils.isEmpty(item.getTime())) {

            // Long.parseLong throws NumberFormatException on a non-numeric time, and the same
            // string is parsed again for the yesterday check.
            if (DataTimeUtils.IsToday(Long.parseLong(item.getTime()))) {

                helper.setText(R.id.mTvDay, R.string.day);
                helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(item.getTime(), "HH:mm:ss"));

            } else if (DataTimeUtils.IsYesterday(Long.parseLong(item.getTime()))) {
                helper.setText(R.id.mTvDay, R.string.yesteday);
                helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(item.getTime(), "HH:mm:ss"));
            } else {

                helper.setText(R.id.mTvDay, HnDateUtils.dateFormat(item.getTime(), "yyyy-MM-dd"));
                helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(item.getTime(), "HH:mm:ss"));

            }
        } else {
            helper.setText(R.id.mTvDay, "");
            helper.setText(R.id.tv_ctime, "");
        }

        ((TextView) helper.getView(R.id.mTvMoney)).setText(item.getCash());

        // The channel and the account are joined with a colon, so a null part shows as the text
        // "null".
        helper.setText(R.id.mTvType, item.getPay() + ":" + item.getAccount());
        TextView textView = helper.getView(R.id.mTvState);

        String status = item.getStatus();

        // Only the codes C, Y and N set a text; any other code leaves the state view as it was.
        if ("C".equals(status)) {
            textView.setText("提现中");
        } else if ("Y".equals(status)) {
            textView.setText("已提现");
        } else if ("N".equals(status)) {
            textView.setText("提现失败");
        }


    }
}
