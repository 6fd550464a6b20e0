/*
 * Binds gift records for one direction: both avatar and gift icon go through Fresco, and the
 * direction flag picks the nickname format. The name with count, the value and the time to the
 * minute are filled in on every bind.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.GiftListModel;

import java.util.ArrayList;

/**
 * 礼物记录：isSend 为 true 是我送出的（“送给 昵称”），false 是我收到的（“收到 昵称 的”）；
 * 每条有对方头像、礼物图标、礼物名 x 数量、价值和时间。
 */
public class HnMyGiftAdapter extends BaseQuickAdapter<GiftListModel.Bean.GiftItem, BaseViewHolder> {

    /**
     * Fixed at construction, so one adapter instance serves only sent or only received records;
     * changing it later affects rows bound after the change.
     */
    public boolean isSend;

    public HnMyGiftAdapter(ArrayList<GiftListModel.Bean.GiftItem> data, boolean isSend) {
        super(R.layout.item_my_gift, data);
        this.isSend = isSend;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftListModel.Bean.GiftItem item) {
        FrescoImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ivAvatar.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        FrescoImageView ivGift = helper.getView(R.id.ivGift);
        ivGift.setController(FrescoConfig.getController(item.getLive_gift_logo()));
        // Both resources are format strings that take the nickname as their single argument.
        helper.setText(R.id.tvNickName, String.format(mContext.getString(isSend ? R.string.dlg_gift_send_to : R.string.dlg_gift_receive_from),
                item.getUser_nickname()));
        // For example, a gift named Rose with number 3 shows as Rose x3.
        helper.setText(R.id.tvContent, item.getLive_gift_name() + " x" + item.getLive_gift_number());
        // consume is shown as it arrives, with no sign or unit added.
        helper.setText(R.id.mTvMoney, item.getConsume());
        helper.setText(R.id.tvTime, HnDateUtils.dateFormat(item.getTime(), "yyyy-MM-dd HH:mm"));
    }
}
