/*
 * Lists recharge packages, each showing its coin amount with the coin unit and its price. The
 * layout id is supplied by the caller and kept in mLayoutIdRes. Selection styling is applied only
 * when that layout is zuanshi_recharge_item. In that case the row whose adapter position equals
 * index gets the blue background and white text, and the others get the normal background and
 * theme colours.
 */
package com.lanlalor.xiubo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.model.HnProfileBean;
import com.luskk.jskg.R;

import java.util.List;

/*
    充值页面 的适配器
 */
public class MineRechargeAdapter extends BaseQuickAdapter<HnProfileBean.RechargeComboBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection; it is compared with the
     * adapter position, which counts any header rows.
     */
    public int index = 0;
    public int mLayoutIdRes;

    public MineRechargeAdapter(int layoutResId, List<HnProfileBean.RechargeComboBean> data) {
        super(layoutResId, data);
        this.mLayoutIdRes = layoutResId;
    }

    /**
     * notifyDataSetChanged rebinds every row, which removes the old highlight as well as drawing
     * the new one.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, HnProfileBean.RechargeComboBean item) {
        helper.setText(com.imlibrary.R.id.tv_name, item.getRecharge_combo_coin() + "鹭豆")
                .setText(R.id.tv_money, "￥" + item.getRecharge_combo_fee());


        // Other layouts skip this block entirely and keep whatever background and colours their
        // XML defines.
        if (mLayoutIdRes == com.lanlalor.xiubo.R.layout.zuanshi_recharge_item) {
            if (helper.getAdapterPosition() == index) {
                helper.setBackgroundRes(com.lanlalor.xiubo.R.id.ll_parent, com.lanlalor.xiubo.R.drawable.shape_recharge_blue);

                helper.setTextColor(com.imlibrary.R.id.tv_name, mContext.getResources().getColor(com.lanlalor.xiubo.R.color.white))
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(com.lanlalor.xiubo.R.color.white));
            } else {
                helper.setBackgroundRes(com.lanlalor.xiubo.R.id.ll_parent, com.lanlalor.xiubo.R.drawable.shape_live_round_15);

                helper.setTextColor(com.imlibrary.R.id.tv_name, mContext.getResources().getColor(com.lanlalor.xiubo.R.color.themeTextColor))
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(com.lanlalor.xiubo.R.color.themeTextColor2));
            }
        }
    }
}
