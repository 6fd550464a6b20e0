/*
 * Binds guard entries into simple rows of avatar and nickname. The avatar is loaded through a
 * Fresco controller built from the avatar URL. No click listeners are registered here.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnMyGuardModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.List;

/**
 * @描述 我的守护适配器
 */

public class MyGuardAdapter extends BaseQuickAdapter<HnMyGuardModel.DBean.ItemsBean, BaseViewHolder> {

    public MyGuardAdapter(List<HnMyGuardModel.DBean.ItemsBean> data) {
        super(R.layout.item_my_guard, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnMyGuardModel.DBean.ItemsBean item) {
        FrescoImageView fivHead = helper.getView(R.id.fivHead);
        fivHead.setController(FrescoConfig.getController(item.getUser_avatar()));
        helper.setText(R.id.tvNick, item.getUser_nickname());
    }
}
