/*
 * Shows Category entries as a logo plus name in item_rm_category, loading logos through the Fresco
 * helper.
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

public class RMCategroyHomeAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public RMCategroyHomeAdapter(ArrayList<Category> data) {
        super(R.layout.item_rm_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Category item) {

        FrescoImageView fivLogo = helper.getView(R.id.ivRMLogo);
        TextView tvCategory = helper.getView(R.id.tvRMCategory);
        // The logo uses FrescoConfig.getHeadController, whereas the other adapters use
        // getController for their images.
        fivLogo.setController(FrescoConfig.getHeadController(item.getLogo()));
        tvCategory.setText(item.getName());
    }
}
