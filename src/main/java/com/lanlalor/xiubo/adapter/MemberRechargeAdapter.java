/*
 * Lists VIP plans using two layouts picked by each item's type, 0 or 1. Both types are bound the
 * same way: the plan name plus a price line of fee and months, so fee 30 and 3 months shows
 * "￥30/3月". The types differ only in the layout they inflate.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnVipDataModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberRechargeAdapter extends BaseMultiItemQuickAdapter<HnVipDataModel.DBean.VipComboBean, BaseViewHolder> {

    public MemberRechargeAdapter(List<HnVipDataModel.DBean.VipComboBean> data) {
        super(data);
        // The type value comes from each bean's getItemType, as the multi-item adapter requires;
        // the int keys here must match those values.
        addItemType(0, R.layout.recharge_tehui_item);
        addItemType(1, R.layout.recharge_normal_item);
    }

    @Override
    public void convert(BaseViewHolder helper, HnVipDataModel.DBean.VipComboBean item) {
        // Any type other than 0 or 1 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
                helper.setText(com.imlibrary.R.id.tv_name, item.getCombo_name())
                        .setText(R.id.tv_month_money, "￥" + item.getCombo_fee() + "/" + item.getCombo_month() + "月");
                break;
        }

    }
}
