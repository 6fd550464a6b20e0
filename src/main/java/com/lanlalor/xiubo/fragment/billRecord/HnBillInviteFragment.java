/*
 * Lists invite rewards page by page on the shared bill-record layout from HnBillPageFragment. It
 * gives the base the endpoint, model type and empty text, takes rows from d.record_list.items, and
 * sends date_type=day with each request. Its isPost returns true, replacing the base's false, so
 * these requests are POSTs.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnIncomeDetailsModel;
import com.lanlalor.xiubo.model.bean.HnIncomeDetailsBean;

import java.util.List;

/**
 * 邀请收益记录（/user/amountrecord/inviteIncreaseCoin），每行被邀请人、奖励类型（充值或邀请）、奖励和时间。
 */
public class HnBillInviteFragment extends HnBillPageFragment<HnIncomeDetailsBean.RecordListBean.ItemsBean, HnIncomeDetailsModel> {
    public RecyclerView recyclerview;

    public HnBillInviteFragment() {
        super("/user/amountrecord/inviteIncreaseCoin", HnIncomeDetailsModel.class, "暂无邀请收益");
    }

    public static HnBillInviteFragment newInstance() {
        return new HnBillInviteFragment();
    }

    @Override
    protected RecyclerView listView() {
        return recyclerview;
    }

    @Override
    protected List<HnIncomeDetailsBean.RecordListBean.ItemsBean> items(HnIncomeDetailsModel model) {
        // Returns null instead of throwing when d or record_list is missing.
        return model.getD() == null || model.getD().getRecord_list() == null ? null : model.getD().getRecord_list().getItems();
    }

    @Override
    protected void bindRow(BaseViewHolder holder, HnIncomeDetailsBean.RecordListBean.ItemsBean item) {
        // A missing user or invite shows empty text. Only a reward_type of "recharge" is labelled
        // 充值, and anything else, including a missing invite, is labelled 邀请.
        String nick = item.getUser() == null ? "" : item.getUser().getUser_nickname();
        boolean recharge = item.getInvite() != null && "recharge".equals(item.getInvite().getReward_type());
        holder.setTextViewText(R.id.mTvBillTitle, nick);
        holder.setTextViewText(R.id.mTvBillState, recharge ? "充值" : "邀请");
        // The amount is in the configured coin unit. For example, consume "20" shows "+20"
        // followed by getCoin().
        holder.setTextViewText(R.id.mTvBillAmount, item.getInvite() == null ? "" : "+" + item.getInvite().getConsume() + HnBaseApplication.getmConfig().getCoin());
        holder.setTextViewText(R.id.mTvBillTime, item.getInvite() == null ? "" : time(item.getInvite().getTime()));
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("date_type", "day");
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
