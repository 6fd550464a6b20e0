/*
 * Grid adapter that shows each achievement's logo through a Fresco controller; no text or click
 * handling is bound here.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.AchievementBean;

import java.util.ArrayList;

/**
 * 成就墙：每格一枚成就徽章的图标。
 */
public class HnAchievemenWallAdapter extends BaseQuickAdapter<AchievementBean, BaseViewHolder> {

    public HnAchievemenWallAdapter(ArrayList<AchievementBean> data) {
        super(R.layout.item_achievement_wall, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementBean item) {
        FrescoImageView fivLogo = helper.getView(R.id.fivLogo);
        // Uses the general getController, not the head controller that the avatar rows in these
        // adapters use.
        fivLogo.setController(FrescoConfig.getController(item.getLogo()));
    }
}
