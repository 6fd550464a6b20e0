/*
 * Binds each category row: the logo is loaded through a Fresco controller, and the name and
 * explanation text are set.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class AllCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public AllCategoryAdapter(ArrayList<Category> list) {
        super(R.layout.item_all_category, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Category category) {
        FrescoImageView ci=baseViewHolder.getView(R.id.fivCategory);
        TextView tvCategoryName=baseViewHolder.getView(R.id.tvCategoryName);
        TextView tvCategoryIntro=baseViewHolder.getView(R.id.tvCategoryIntro);

        // Unlike the avatar rows elsewhere, the logo uses the general controller and not the head
        // controller.
        ci.setController(FrescoConfig.getController(category.getLogo()));
        tvCategoryName.setText(category.getName());
        tvCategoryIntro.setText(category.getExplain());

    }
}
