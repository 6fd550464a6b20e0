/*
 * Builds discover-home cards from Category items in item_discover_store_home. Each card has a
 * large logo and a small image loaded through FrescoConfig.getController, plus the name, title and
 * explain texts. All five views are refreshed on each bind, so nothing from a recycled card
 * carries over.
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

public class StoreCategroyHomeAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public StoreCategroyHomeAdapter(ArrayList<Category> data) {
        super(R.layout.item_discover_store_home, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Category item) {
        FrescoImageView fivLogo = helper.getView(R.id.ivItemLogo);
        FrescoImageView fivSmallLogo = helper.getView(R.id.ivItemSmallLogo);
        TextView tvName = helper.getView(R.id.tvItemName);
        TextView tvDetail = helper.getView(R.id.tvItemDetail);
        TextView tvIntro = helper.getView(R.id.tvItemIntro);
        // getLogo feeds the large image and getImg the small one. Swapping them would change which
        // picture appears in which slot.
        fivLogo.setController(FrescoConfig.getController(item.getLogo()));
        fivSmallLogo.setController(FrescoConfig.getController(item.getImg()));
        tvName.setText(item.getName());
        tvDetail.setText(item.getTitle());
        tvIntro.setText(item.getExplain());
    }
}
