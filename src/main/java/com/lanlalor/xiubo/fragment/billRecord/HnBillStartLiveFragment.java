/*
 * Lists live-stream gift income page by page on the shared bill layout. It reads d.items from
 * HnLiveBackEarnModel and sends date_type=day with each request. Each row shows the viewer's
 * nickname, the income in the configured dot unit and the time, with the state column blanked.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnLiveBackEarnModel;

import java.util.List;

/**
 * 开播收益记录（/user/amountrecord/liveConsumeDot），每行送礼观众、收益和时间。
 */
public class HnBillStartLiveFragment extends HnBillPageFragment<HnLiveBackEarnModel.DBean.ItemsBean, HnLiveBackEarnModel> {
    public RecyclerView recyclerview;

    public HnBillStartLiveFragment() {
        super("/user/amountrecord/liveConsumeDot", HnLiveBackEarnModel.class, "暂无开播收益");
    }

    public static HnBillStartLiveFragment newInstance() {
        return new HnBillStartLiveFragment();
    }

    @Override
    protected RecyclerView listView() {
        return recyclerview;
    }

    @Override
    protected List<HnLiveBackEarnModel.DBean.ItemsBean> items(HnLiveBackEarnModel model) {
        // Returns null rather than throwing when the response has no d.
        return model.getD() == null ? null : model.getD().getItems();
    }

    @Override
    protected void bindRow(BaseViewHolder holder, HnLiveBackEarnModel.DBean.ItemsBean item) {
        holder.setTextViewText(R.id.mTvBillTitle, item.getUser_nickname());
        // Income uses the getDot() unit, as the received-gift list does, while the send and
        // recharge lists use getCoin(). For example, consume "8" shows "+8" followed by the dot
        // unit.
        holder.setTextViewText(R.id.mTvBillAmount, "+" + item.getConsume() + HnBaseApplication.getmConfig().getDot());
        holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
        holder.setTextViewText(R.id.mTvBillState, "");
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("date_type", "day");
    }
}
