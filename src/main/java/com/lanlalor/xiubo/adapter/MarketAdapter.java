/*
 * Binds car-market entries into rows. Level 3 gets the gold badge and every other level the silver
 * one. The logo is loaded through a Fresco controller, and the name, level name and coin price are
 * shown. Taps on the buy button are reported as child clicks for the host to handle.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.CarMarketModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.List;

/**
 * @描述 超市适配器
 */

public class MarketAdapter extends BaseQuickAdapter<CarMarketModel.DBean, BaseViewHolder> {

    public MarketAdapter(@Nullable List<CarMarketModel.DBean> data) {
        super(R.layout.item_car_market, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CarMarketModel.DBean item) {
        FrescoImageView ivLogo = helper.getView(R.id.ivLogo);
        TextView tvCarName = helper.getView(R.id.tvCarName);
        TextView tvCarType = helper.getView(R.id.tvCarType);
        TextView tvCarCost = helper.getView(R.id.tvCarCost);
        ImageView ivCarType = helper.getView(R.id.ivCarType);
        // Only level 3 maps to gold; levels 1, 2, 4 or any other value all show silver.
        if(item.getLevel() == 3){
            ivCarType.setImageResource(R.mipmap.mall_btn_gold_nor);
        }else{
            ivCarType.setImageResource(R.mipmap.mall_btn_silver_nor);
        }
        ivLogo.setController(FrescoConfig.getController(item.getLogo()));
        tvCarName.setText(item.getName());
        tvCarType.setText(item.getLevel_name());
        // String.format with %s prints the coin value whatever its type, and prints "null" if it
        // is null.
        tvCarCost.setText(String.format("%s", item.getCoin()));
        helper.addOnClickListener(R.id.tvBuy);
    }
}
