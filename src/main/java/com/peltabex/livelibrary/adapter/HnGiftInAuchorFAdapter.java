/*
 * Shows GiftItem records in item_gift_auchor rows. Each row shows the sender's avatar, a nickname
 * cut by HnUiUtils.setStrLimit with a limit of 12, a sex icon, the total consumed, and a line
 * built from the send time, gift count and gift name. Every item needs non-null getUser and
 * getGift values, or binding throws.
 */
package com.peltabex.livelibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.GiftItem;
import com.peltabex.livelibrary.util.DataTimeUtils;

import java.util.List;

public class HnGiftInAuchorFAdapter extends BaseQuickAdapter<GiftItem,BaseViewHolder> {
    public String type;

    public HnGiftInAuchorFAdapter(List<GiftItem> list, String type) {
        super(R.layout.item_gift_auchor,list);
        this.type = type;
    }
    @Override
    public void convert(BaseViewHolder holder, GiftItem item) {
        FrescoImageView ivHeader = (FrescoImageView) holder.getView(R.id.ivHeader); //用户头像
        ImageView ivSex = (ImageView) holder.getView(R.id.ivSex); //性别
        TextView tvSendCoin = (TextView) holder.getView(R.id.tvSendCoin);
        TextView tvLastGift = (TextView) holder.getView(R.id.tvLastGift);
        // NetConstant.setImageUri turns the stored avatar value into the URI the Fresco view
        // loads.
        ivHeader.setImageURI(NetConstant.setImageUri(item.getUser().getUser_avatar()));
        holder.setText(R.id.tvNick, HnUiUtils.setStrLimit(12,item.getUser().getUser_nickname())); //用户昵称
        String sex=item.getUser().getUser_sex();
        // An empty sex clears the icon.
        if(!TextUtils.isEmpty(sex)){
            // "1" shows the man icon, and any other non-empty value shows the girl icon.
            if ("1".equals(sex)) {
                ivSex.setImageResource(R.mipmap.man);
            } else {
                ivSex.setImageResource(R.mipmap.girl);
            }
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous sender's
            // icon.
            ivSex.setImageDrawable(null);
        }

        // The gift time string is parsed as a long before DataTimeUtils.getStandardDateTwo formats
        // it. A null or non-numeric time throws NumberFormatException and stops the bind.
        String time = DataTimeUtils.getStandardDateTwo(Long.valueOf(item.getGift().getTime()));
        // The "%s" format passes the HnUtils.setWStrs result through unchanged.
        tvSendCoin.setText(String.format("%s",HnUtils.setWStrs(item.getGift().getConsume(),mContext.getString(R.string.tenthousand_foren))));
        // The line reads time, then "送来", the count, "个" and the quoted gift name; for example, a
        // count of 3 puts "送来3个" before the name.
        tvLastGift.setText(String.format("%s送来%s个\"%s\"",time,item.getGift().getLive_gift_number(),item.getGift().getLive_gift_name()));



    }
}
