/*
 * Binds video items into item_rent_detail_video, showing the cover image and a display date. Taps
 * on the cover are exposed to the adapter's child-click listener.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnVideoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.util.DataTimeUtils;

import java.util.List;

public class RentDetailVideoAdapter extends BaseQuickAdapter<HnVideoModel.DBean.ItemsBean, BaseViewHolder> {

    public RentDetailVideoAdapter(List<HnVideoModel.DBean.ItemsBean> data) {
        super(R.layout.item_rent_detail_video, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnVideoModel.DBean.ItemsBean item) {

        FrescoImageView mIvVideo = helper.getView(R.id.mIvVideo);
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);

        mIvVideo.setController(FrescoConfig.getController(item.getCover()));
        // Registers mIvVideo as a child-click view, so taps on the cover reach the item-child
        // click listener set on this adapter rather than the row click.
        helper.addOnClickListener(R.id.mIvVideo);
        // create_time must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise. DataTimeUtils.getStandardDate turns the parsed value into the shown date
        // text.
        tvCreateTime.setText(DataTimeUtils.getStandardDate(Long.valueOf(item.getCreate_time())));
    }
}
