/*
 * Formats each replay-earnings row from the shared earnings item model. The row has the
 * dlg_bill_live_back string with the nickname inserted, the amount with a plus sign and the
 * configured unit, and the time to the minute. It shares item_bill_earn and this logic with the
 * video chat and paid video adapters; only the string resource differs.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.HnBaseApplication;
import com.hn.library.utils.HnDateUtils;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnLiveBackEarnModel;

import java.util.List;

/**
 * 直播回放收益：看回放的用户、花费和时间。
 */
public class HnBillLiveBackEarnAdapter extends BaseQuickAdapter<HnLiveBackEarnModel.DBean.ItemsBean, BaseViewHolder> {

    public HnBillLiveBackEarnAdapter(List<HnLiveBackEarnModel.DBean.ItemsBean> data) {
        super(R.layout.item_bill_earn, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnLiveBackEarnModel.DBean.ItemsBean item) {
        helper.setText(R.id.mTvContent, String.format(mContext.getString(R.string.dlg_bill_live_back), item.getUser_nickname()));
        // The config is read on every bind, so a later config change shows up on the next scroll.
        String unit = HnBaseApplication.getmConfig() == null ? "" : HnBaseApplication.getmConfig().getDot();
        // A missing config and a null getDot both give no unit, so consume 10 shows as +10.
        helper.setText(R.id.mTvMoney, "+" + item.getConsume() + (unit == null ? "" : unit));
        helper.setText(R.id.mTvTime, HnDateUtils.dateFormat(item.getTime(), "yyyy-MM-dd HH:mm"));
    }
}
