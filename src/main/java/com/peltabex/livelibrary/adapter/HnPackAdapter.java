/*
 * Binds each backpack gift row from a PackBean: the logo is loaded through a Fresco controller,
 * the count is shown as "x" followed by the number, and the coin value gets a fixed suffix
 * appended.
 */
package com.peltabex.livelibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.PackBean;

import java.util.List;

public class HnPackAdapter extends BaseQuickAdapter<PackBean, BaseViewHolder> {

    public HnPackAdapter(List<PackBean> data) {
        super(R.layout.receive_gift_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PackBean item) {
        FrescoImageView mIvGift = helper.getView(R.id.mIvGift);
        mIvGift.setController(FrescoConfig.getController(item.getLive_gift_logo()));

        // ll_time receives setGone(false) on every bind, whatever the item holds.
        helper.setText(R.id.tv_gift_name,item.getLive_gift_name())
                .setText(R.id.tv_fname,"x"+item.getNum())
                .setText(R.id.tv_coin_num,item.getLive_gift_coin()+"\u9e6d\u8c46")
                .setGone(R.id.ll_time,false);
    }
}
