/*
 * Shows contribution ranking items in item_live_rank rows. Each row gets a circular avatar loaded
 * through ImageWrapper, the gift-dot total formatted by HnUtils.setTwoPoints with the
 * tenthousand_foren unit string, the nickname and a rank number taken from the layout position.
 */
package com.peltabex.livelibrary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.image.ImageWrapper;
import com.hn.library.utils.HnUtils;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.HnFansContributeModel;

import java.util.ArrayList;

public class HnContributionAdapter extends BaseQuickAdapter<HnFansContributeModel.DBean.RankBean.ItemsBean, BaseViewHolder> {
    public boolean isAnchor;

    public HnContributionAdapter(ArrayList<HnFansContributeModel.DBean.RankBean.ItemsBean> list,boolean isAnchor) {
        super(R.layout.item_live_rank,list);
        this.isAnchor=isAnchor;
    }
    @Override
    public void convert(BaseViewHolder holder, HnFansContributeModel.DBean.RankBean.ItemsBean rank) {

        ImageView icon = (ImageView) holder.getView(R.id.mIvIcon);
        TextView index = (TextView) holder.getView(R.id.tvRankIndex);
        TextView coin = (TextView) holder.getView(R.id.tvCoin);
        TextView name = (TextView) holder.getView(R.id.tvName);
        ImageWrapper.INSTANCE.setCircleImage(icon,rank.getUser_avatar());
        coin.setText(HnUtils.setTwoPoints(rank.getLive_gift_dot(),mContext.getResources().getString(R.string.tenthousand_foren)));
        name.setText(rank.getUser_nickname());
        // Ranks here start at 3 and get no padding, so position 0 shows "3" and position 7 shows
        // "10".
        index.setText(String.valueOf(holder.getLayoutPosition()+3));
    }
}
