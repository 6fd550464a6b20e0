/*
 * Shows each skill's name and its price, with the price placed into a per-hour template through
 * %s.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Skills;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class HnHasSkillsAdapter extends BaseQuickAdapter<Skills, BaseViewHolder> {

    public HnHasSkillsAdapter(ArrayList<Skills> skills) {
        super(R.layout.item_has_skills,skills);
    }

    @Override
    public void convert(BaseViewHolder helper, Skills item) {

        helper.setText(R.id.tvSkillsName,item.getSkill_name());
        // %s turns any price object into text, so a null price shows as "null".
        helper.setText(R.id.tvSkillsPrice,String.format("%s元/小时",item.getSkill_price()));

    }
}
