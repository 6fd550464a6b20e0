/*
 * Lists store categories by name in item_store_category and sets each TextView's selected state
 * from the category's select flag.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class StoreCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public StoreCategoryAdapter(ArrayList<Category> data) {
        super(R.layout.item_store_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Category item) {
        TextView tv = helper.getView(R.id.tvCategoryName);
        tv.setText(item.getName());
        // Set on every bind, false included, so recycled views do not keep an earlier selection.
        tv.setSelected(item.isSelect());
    }
}
