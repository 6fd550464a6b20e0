/*
 * Grid of badge logos, each loaded through a Fresco controller; selecting a badge is handled by
 * the host's item-click listener.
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
 * 佩戴成就弹窗里可选的徽章：每格一枚徽章图标，点一枚即选中佩戴。
 */
public class HnWearAchievemenAdapter extends BaseQuickAdapter<AchievementBean, BaseViewHolder> {

    public HnWearAchievemenAdapter(ArrayList<AchievementBean> data) {
        super(R.layout.item_wear_achievement_badge, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AchievementBean item) {
        FrescoImageView fivLogo = helper.getView(R.id.fivLogo);
        // Only the logo is bound, so no selected state is drawn by this adapter.
        fivLogo.setController(FrescoConfig.getController(item.getLogo()));
    }
}
