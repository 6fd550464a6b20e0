package com.lanlalor.xiubo.adapter;

import android.net.Uri;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.ResItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

/**
 * describe：装备与成就界面展示列表适配器
 */

public class WearAchievementInfoAdapter extends BaseQuickAdapter<ResItem,BaseViewHolder> {
    public WearAchievementInfoAdapter(ArrayList<ResItem> data) {
        super(R.layout.item_wear_achievement_info, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ResItem item) {
        // The mIvIcon view in the layout must be a FrescoImageView for this cast; it is then used
        // as a SimpleDraweeView to set the URI.
        SimpleDraweeView mIvIcon=(FrescoImageView) holder.getView(R.id.mIvIcon);
        holder.setText(R.id.tvItemName,item.getName());
        mIvIcon.setImageURI(Uri.parse("res://" + HnUtils.getPackageName() + "/" + item.getRes()));
    }
}
