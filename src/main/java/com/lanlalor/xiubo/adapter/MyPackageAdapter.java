/*
 * Shows the user's owned items in two layouts. Type 1 is a car with a gold or silver badge, logo
 * and in-use state. Type 2 is a pretty number. Both types show the sender, when there is one, and
 * the expiry time. A use button is registered as a child click only for items that are not the
 * current default.
 */
package com.lanlalor.xiubo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.MarketPackageModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;

import java.util.List;

/**
 * @描述 我的座驾适配器
 */

public class MyPackageAdapter extends BaseMultiItemQuickAdapter<MarketPackageModel.DBean, BaseViewHolder> {

    public MyPackageAdapter(@Nullable List<MarketPackageModel.DBean> data) {
        super(data);
        // Item types 1 and 2 come from each bean's getItemType; other values have no layout
        // registered here.
        addItemType(1, R.layout.item_market_package);
        addItemType(2, R.layout.item_market_pretty_account);
    }

    @Override
    public void convert(BaseViewHolder helper, MarketPackageModel.DBean item) {
        switch (helper.getItemViewType()){
            case 1:
                FrescoImageView fivLogo = helper.getView(R.id.fivLogo);
                TextView tvCarName = helper.getView(R.id.tvCarName);
                TextView tvCarType = helper.getView(R.id.tvCarType);
                ImageView ivCarType = helper.getView(R.id.ivCarType);
                TextView tvUserNick = helper.getView(R.id.tvUserNick); //赠送人
                ImageView ivUse = helper.getView(R.id.ivUse);
                TextView tvUse = helper.getView(R.id.tvUse);
                if(item.getLevel() == 3){
                    ivCarType.setImageResource(R.mipmap.mall_btn_gold_nor);
                }else{
                    ivCarType.setImageResource(R.mipmap.mall_btn_silver_nor);
                }
                fivLogo.setController(FrescoConfig.getController(item.getLogo()));
                tvCarName.setText(item.getName());
                tvCarType.setText(item.getLevel_name());
                // is_default must be non-null, since equals is called on it; "1" marks the item as
                // the one in use.
                if(item.getIs_default().equals("1")){
                    helper.setText(R.id.tvUse, "使用中")
                            .setBackgroundRes(R.id.tvUse,R.drawable.shape_gray_round5);
                    // Clears any click listener a recycled holder carried from a not-in-use item,
                    // so tapping 使用中 does nothing.
                    tvUse.setOnClickListener(null);
                    ivUse.setVisibility(View.VISIBLE);
                }else{
                    // Made visible again explicitly because a recycled holder may have come from
                    // another bind.
                    tvUse.setVisibility(View.VISIBLE);
                    ivUse.setVisibility(View.GONE);
                    helper.setText(R.id.tvUse, "立即使用")
                            .setBackgroundRes(R.id.tvUse,R.drawable.shape_blue5);
                    helper.addOnClickListener(R.id.tvUse);
                }

                // expire_time is taken as seconds and scaled to milliseconds, e.g. "60" becomes
                // 60000; a null or non-numeric value makes Long.valueOf throw.
                helper.setText(R.id.tvTime, HnDateUtils.getDateTime(Long.valueOf(item.getExpire_time())*1000));
                if(!TextUtils.isEmpty(item.getSender())){
                    tvUserNick.setText(String.format("赠送人：%s",item.getSender()));
                }else{
                    tvUserNick.setText("");
                }
                break;

            case 2:
                TextView tvUserNick2 = helper.getView(R.id.tvUserNick); //赠送人
                TextView tvPAccount = helper.getView(R.id.tvPAccount);
                ImageView ivUsePA = helper.getView(R.id.ivUsePA);
                TextView tvUsePA = helper.getView(R.id.tvUsePA);

                // The user_id is shown as the pretty number.
                tvPAccount.setText(String.format("靓 %s",item.getUser_id()));
                if(item.getIs_default().equals("1")){
                    // INVISIBLE keeps the button's space in the layout while the in-use icon is
                    // shown.
                    tvUsePA.setVisibility(View.INVISIBLE);
                    ivUsePA.setVisibility(View.VISIBLE);
                }else{
                    tvUsePA.setVisibility(View.VISIBLE);
                    ivUsePA.setVisibility(View.GONE);
                    helper.setText(R.id.tvUsePA, "立即使用");
                    helper.addOnClickListener(R.id.tvUsePA);
                }
                if(!TextUtils.isEmpty(item.getSender())){
                    tvUserNick2.setText(String.format("赠送人：%s",item.getSender()));
                }else{
                    tvUserNick2.setText("");
                }

                helper.setText(R.id.tvTime, HnDateUtils.getDateTime(Long.valueOf(item.getExpire_time())*1000));

                break;
        }
    }
}
