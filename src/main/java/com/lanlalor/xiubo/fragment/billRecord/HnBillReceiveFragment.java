/*
 * Lists received gifts page by page on the shared bill layout. It reads d.items from GiftListModel
 * and sends module_type=1 with each request. Each row shows the gift as income in the configured
 * dot unit.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.baselist.BaseViewHolder;
import com.hn.library.http.RequestParams;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.GiftListModel;

import java.util.List;

/**
 * 收礼记录：直播间收到的礼物（/user/amountrecord/myReceived），每行送礼人、礼物和数量、收益和时间。
 */
public class HnBillReceiveFragment extends HnBillPageFragment<GiftListModel.Bean.GiftItem, GiftListModel> {
    public RecyclerView mLvBillRec;

    public HnBillReceiveFragment() {
        super("/user/amountrecord/myReceived", GiftListModel.class, "暂无收礼记录");
    }

    public static HnBillReceiveFragment newInstance() {
        return new HnBillReceiveFragment();
    }

    @Override
    protected RecyclerView listView() {
        return mLvBillRec;
    }

    @Override
    protected List<GiftListModel.Bean.GiftItem> items(GiftListModel model) {
        return model.getD() == null ? null : model.getD().getItems();
    }

    @Override
    protected void bindRow(BaseViewHolder holder, GiftListModel.Bean.GiftItem item) {
        // For example, nickname "u1", gift "Rose" and number "3" give "收到 u1 的RoseX3". String
        // concatenation prints any null field as "null".
        holder.setTextViewText(R.id.mTvBillTitle, "收到 " + item.getUser_nickname() + " 的" + item.getLive_gift_name() + "X" + item.getLive_gift_number());
        holder.setTextViewText(R.id.mTvBillAmount, "+" + item.getConsume() + HnBaseApplication.getmConfig().getDot());
        holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
        // The state column is cleared explicitly, so a recycled row never keeps text from an
        // earlier bind.
        holder.setTextViewText(R.id.mTvBillState, "");
    }

    @Override
    protected void putParams(RequestParams params) {
        params.put("module_type", "1");
    }
}
