/*
 * Shows the achievement ranking list in item_achieve_rank rows; BaseQuickAdapter calls convert
 * once for each item it binds. Each row gets the user's avatar, an "lv." achievement level, a
 * zero-padded rank number worked out from the row's layout position, and a badge that is visible
 * only while the anchor is live. A tap on the row uses HnAuchorRankAdapter.ItemClickListener, so
 * it opens the same user home page as the fan ranking.
 */
package com.peltabex.livelibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.HnAchievementModel;

import java.util.List;

public class HnAchievementRankAdapter extends BaseQuickAdapter<HnAchievementModel.DBean.RankBean.ItemsBean, BaseViewHolder> {
    public String type;

    public HnAchievementRankAdapter(List<HnAchievementModel.DBean.RankBean.ItemsBean> list) {
        super(R.layout.item_achieve_rank,list);
        this.type = type;
    }
    @Override
    public void convert(BaseViewHolder helper, HnAchievementModel.DBean.RankBean.ItemsBean bean) {

        if (bean != null) {
            FrescoImageView avatar = helper.getView(R.id.mIvIcon);
            avatar.setController(FrescoConfig.getHeadController(bean.getUser_avatar()));
            ImageView lv = helper.getView(R.id.mIvIconTOp);
            lv.setBackgroundResource(R.mipmap.icon_ach);
            lv.setVisibility(View.VISIBLE);
            TextView index = helper.getView(R.id.tvRankNum);

            TextView num = helper.getView(R.id.tvNum);
            num.setText(String.format("lv.%s",bean.getAchieve_level()));
            // Rank numbers start at 4. Only one-digit results get a leading zero, so position 0
            // shows "04", position 5 shows "09" and position 7 shows "11".
            String position = "" + (helper.getLayoutPosition() + 4);
            if (position.length() == 1) position = "0" + position;
            index.setText(position);

            // This live check decides the badge's final visibility, overriding the VISIBLE set
            // above. getAnchor_is_live must not be null, or equals throws.
            if (bean.getAnchor_is_live().equals("Y")) {
                lv.setVisibility(View.VISIBLE);
            } else {
                lv.setVisibility(View.GONE);
            }
            if(bean.getAnchor_is_live().equals("Y")) {
                lv.setVisibility(View.VISIBLE);
            }else{
                lv.setVisibility(View.GONE);
            }

            helper.setText(R.id.tvName,bean.getUser_nickname());
            // The live flag and user id are captured when the row is bound, so the click does not
            // read the recycled view later.
            helper.getView(R.id.lay_all).setOnClickListener(new HnAuchorRankAdapter.ItemClickListener(mContext,bean.getAnchor_is_live().equals("Y"), bean.getUser_id()));

        }
    }
}
