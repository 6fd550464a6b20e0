/*
 * Shows video categories as labels with a single selection: notifyData moves the select flag from
 * the item at oldSLPostion to the new position, and convert reflects that flag in each label's
 * selected state.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnHomeVideoCateModle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * describe：视频分类列表适配器
 */

public class VideoCategoryAdapter extends BaseQuickAdapter<HnHomeVideoCateModle.DBean.VideoCategoryBean, BaseViewHolder> {

    /**
     * Index of the selected category. It starts at 0, so the first notifyData clears item 0's
     * flag.
     */
    public int oldSLPostion=0;

    public VideoCategoryAdapter(List<HnHomeVideoCateModle.DBean.VideoCategoryBean> data) {
        super(R.layout.item_video_category, data);
    }
    @Override
    public void convert(BaseViewHolder holder, HnHomeVideoCateModle.DBean.VideoCategoryBean item) {
        TextView mTvCategoryName=holder.getView(R.id.tvCategoryName);
        mTvCategoryName.setText(item.getName());
        // The label's selected state is taken from the item's flag, so a selector in the layout
        // can style the chosen category.
        mTvCategoryName.setSelected(item.isSelect());
    }

    public void notifyData(int position) {
        // For example, with oldSLPostion 0, notifyData(2) unselects item 0, selects item 2,
        // records 2 and rebinds every row. Passing the current index clears the flag and then sets
        // it again, leaving the item selected.
        mData.get(oldSLPostion).setSelect(false);
        mData.get(position).setSelect(true);
        oldSLPostion = position;
        notifyDataSetChanged();
    }
}
