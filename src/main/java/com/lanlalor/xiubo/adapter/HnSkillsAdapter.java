/*
 * Binds each skill's name into a single text row; clicks go through whatever item-click listener
 * the host sets on the adapter.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.SkillsModel;

import java.util.ArrayList;

/**
 * 可选技能列表：一行一个技能名，点一行去设置该技能的价格。
 */
public class HnSkillsAdapter extends BaseQuickAdapter<SkillsModel.Skill, BaseViewHolder> {

    public HnSkillsAdapter(ArrayList<SkillsModel.Skill> data) {
        super(R.layout.item_skills, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SkillsModel.Skill item) {
        // Only the name is bound; no other skill field is used here.
        helper.setText(R.id.tvSkillName, item.getName());
    }
}
