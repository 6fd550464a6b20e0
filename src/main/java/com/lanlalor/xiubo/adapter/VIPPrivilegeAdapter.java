/*
 * Fills each item_vip_privilege cell with a privilege's logo, loaded through
 * FrescoConfig.getHeadController, and its name.
 */
package com.lanlalor.xiubo.adapter;

import android.widget.TextView;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnVipDataModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.DraweeView;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

/**
 * describe：VIP特权适配器
 */
public class VIPPrivilegeAdapter extends BaseQuickAdapter<HnVipDataModel.DBean.VipPrivilegeBean, BaseViewHolder> {

    public VIPPrivilegeAdapter(ArrayList<HnVipDataModel.DBean.VipPrivilegeBean> mPrivilegeLs) {
        super(R.layout.item_vip_privilege, mPrivilegeLs);
    }

    @Override
    public void convert(BaseViewHolder holder, HnVipDataModel.DBean.VipPrivilegeBean item) {

        // Cast to FrescoImageView but held as a DraweeView, which is enough to set a controller.
        // The ivItemLogo view in the layout must be a FrescoImageView, or the cast throws.
        DraweeView ivLogoMask = (FrescoImageView) holder.getView(R.id.ivItemLogo);
        TextView ivName = holder.getView(R.id.tvItemName);

        ivLogoMask.setController(FrescoConfig.getHeadController(item.getLogo()));
        ivName.setText(item.getName());
    }
}
