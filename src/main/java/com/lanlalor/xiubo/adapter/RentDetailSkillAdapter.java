/*
 * Binds Skills entries into item_rent_detail_skill, showing the logo image, the skill name, and an
 * hourly price label.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Skills;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class RentDetailSkillAdapter extends BaseQuickAdapter<Skills, BaseViewHolder> {

    public RentDetailSkillAdapter(ArrayList<Skills> data) {
        super(R.layout.item_rent_detail_skill, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Skills item) {

        FrescoImageView ivIcon = helper.getView(R.id.mIvIcon);
        TextView tvSkillName = helper.getView(R.id.tvSkillName);
        TextView tvSkillPrice = helper.getView(R.id.tvSkillPrice);

        ivIcon.setController(FrescoConfig.getController(item.getSkill_logo()));
        tvSkillName.setText(item.getSkill_name());
        // The price string is inserted into the template unchanged, so "50" becomes "50元小时".
        tvSkillPrice.setText(String.format("%s元小时", item.getSkill_price()));
    }
}
