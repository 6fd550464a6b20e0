/*
 * Lists sent gifts page by page on the shared bill layout. It reads d.items from the same
 * GiftListModel as the received list but adds no request parameters. Each row shows the spend as a
 * negative amount in the configured coin unit.
 */
package com.lanlalor.xiubo.fragment.billRecord;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.baselist.BaseViewHolder;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.GiftListModel;

import java.util.List;

/**
 * 送礼记录（/user/amountrecord/mySend），每行收礼人、礼物和数量、花费和时间。
 */
public class HnBillSendFragment extends HnBillPageFragment<GiftListModel.Bean.GiftItem, GiftListModel> {
    public RecyclerView mLvBillRec;

    public HnBillSendFragment() {
        super("/user/amountrecord/mySend", GiftListModel.class, "暂无送礼记录");
    }

    public static HnBillSendFragment newInstance() {
        return new HnBillSendFragment();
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
        // For example, nickname "u1", gift "Rose", number "2" and consume "10" give "送给 u1 RoseX2"
        // and "-10" followed by getCoin(). The state column is blanked for recycled rows.
        holder.setTextViewText(R.id.mTvBillTitle, "送给 " + item.getUser_nickname() + " " + item.getLive_gift_name() + "X" + item.getLive_gift_number());
        holder.setTextViewText(R.id.mTvBillAmount, "-" + item.getConsume() + HnBaseApplication.getmConfig().getCoin());
        holder.setTextViewText(R.id.mTvBillTime, time(item.getTime()));
        holder.setTextViewText(R.id.mTvBillState, "");
    }
}
