/*
 * Binds guild rows into item_labor_union_layout: logo, name, level line, member count line and an
 * apply button. The button's label and background depend on getIs_apply. The button is registered
 * as a child click target, so the owner handles the apply tap.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.bean.HnLaborUnionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;

public class HnLaborUnionAdapter extends BaseQuickAdapter<HnLaborUnionBean.ItemsBean,BaseViewHolder> {
    public  HnLaborUnionAdapter() {
        super(R.layout.item_labor_union_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, HnLaborUnionBean.ItemsBean item) {
        FrescoImageView ivLogo = helper.getView(com.luskk.jskg.R.id.iv_logo);
        ivLogo.setImageURI(item.getGroup_logo());
        TextView tvName = helper.getView(com.imlibrary.R.id.tv_name);
        tvName.setText(item.getGroup_name());
        TextView tvLv = helper.getView(R.id.tv_level);
        tvLv.setText("公会等级:"+item.getGroup_level()+"级");
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText("成员人数:"+item.getGroup_user_num()+"人");
        TextView tvStatus = helper.getView(R.id.tv_status);
        String isApply = item.getIs_apply();
        // getIs_apply must be non-null; only "0" shows the apply label and choose background, and
        // any other value shows the applied label with the gray background.
        if (isApply.equals("0")){
            tvStatus.setText("申请");
            tvStatus.setBackgroundResource(R.drawable.shape_type_choose);
        }else {
            tvStatus.setText("已申请");
            tvStatus.setBackgroundResource(R.drawable.shape_gray_45_radius_recentage);
        }
        helper.addOnClickListener(R.id.tv_status);


    }
}
