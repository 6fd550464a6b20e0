/*
 * Binds video category names into item_sv_type and reflects each category's select flag as the
 * TextView's selected state.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 小视频品类适配器
 */

public class SmallVideoCategoryAdapter extends BaseQuickAdapter<HnHomeVideoCateModle.DBean.VideoCategoryBean, BaseViewHolder> {


    public SmallVideoCategoryAdapter(List<HnHomeVideoCateModle.DBean.VideoCategoryBean> items) {
        super(R.layout.item_sv_type, items);
    }


    @Override
    public void convert(BaseViewHolder helper, HnHomeVideoCateModle.DBean.VideoCategoryBean item) {
        TextView tv = helper.getView(R.id.tvItem);
        tv.setText(item.getName());
        // Applied on every bind, false included, so a recycled view cannot keep an earlier
        // category's selection.
        tv.setSelected(item.isSelect());
    }
}
