/*
 * Shows followed anchors as cover images with rounded corners and a live marker. The marker is
 * shown only when anchor_is_live is exactly "Y", and is set in both branches so recycled rows stay
 * correct.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.ImageView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.lanlalor.xiubo.widget.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
我的关注 的适配器展示
 */
public class MineFollowLiveAdapter extends BaseQuickAdapter<HnHomeHotBean.ItemsBean, BaseViewHolder> {

    public MineFollowLiveAdapter(List<HnHomeHotBean.ItemsBean> li) {
        super(R.layout.mine_follow_live_item, li);
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeHotBean.ItemsBean item) {

        if ("Y".equals(item.getAnchor_is_live())) {
            helper.setGone(R.id.img_live_state, true);
        } else {
            helper.setGone(R.id.img_live_state, false);
        }

        ImageView imageView = helper.getView(com.imlibrary.R.id.imageView);
        // CenterCrop runs before GlideRoundTransform, so the radius-5 corners are cut from the
        // already cropped bitmap; reversing the order would crop away the rounded corners.
        Glide.with(imageView.getContext())
                .load(item.getAnchor_live_img())
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), 5))
                .into(imageView);
    }
}
