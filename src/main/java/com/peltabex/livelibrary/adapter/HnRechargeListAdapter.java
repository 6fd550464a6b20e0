/*
 * Binds each recharge-package row: the root layout's selected state comes from the item's choose
 * flag, and the price, coin amount and optional bonus text are filled from the bean's string
 * fields through String.format.
 */
package com.peltabex.livelibrary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.model.HnProfileBean;
import com.peltabex.livelibrary.R;

import java.util.ArrayList;

public class HnRechargeListAdapter extends BaseQuickAdapter<HnProfileBean.RechargeComboBean, BaseViewHolder> {

    public HnRechargeListAdapter(ArrayList<HnProfileBean.RechargeComboBean> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnProfileBean.RechargeComboBean item) {
        TextView tvCoin = helper.getView(R.id.tvCoin);
        TextView tvCoinGiving = helper.getView(R.id.tvCoinGiving);
        TextView tvMoney = helper.getView(R.id.tvMoney);
        RelativeLayout rlRoot = helper.getView(R.id.rlRoot);
        // Selected state is set on every bind so a recycled row never keeps another package's
        // highlight.
        rlRoot.setSelected(item.isChoose());
        // A null, empty or "0" bonus hides the bonus view, and both branches set visibility
        // because rows are reused. For example, a bonus of "100" shows the view with 100
        // substituted into the template.
        if (TextUtils.isEmpty(item.getRecharge_combo_give_coin()) || item.getRecharge_combo_give_coin().equals("0")) {
            tvCoinGiving.setVisibility(View.GONE);
        } else {
            tvCoinGiving.setVisibility(View.VISIBLE);
            tvCoinGiving.setText(String.format("(\u9001%s\u9e6d\u8c46)", item.getRecharge_combo_give_coin()));
        }
        tvMoney.setText(String.format("\uffe5%s", item.getRecharge_combo_fee()));
        tvCoin.setText(String.format("%s\u9e6d\u8c46", item.getRecharge_combo_coin()));
    }
}
