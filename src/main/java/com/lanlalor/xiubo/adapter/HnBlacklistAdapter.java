/*
 * Binds one blacklisted user to each row, showing the avatar through a Fresco controller, a sex
 * icon and the nickname. The remove button is registered as a child click, so the host's
 * child-click listener receives the tap together with the row position.
 */
package com.lanlalor.xiubo.adapter;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.model.HnBlacklistMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;

import java.util.ArrayList;

public class HnBlacklistAdapter extends BaseQuickAdapter<HnBlacklistMode.DBean.Items, BaseViewHolder> {



    public HnBlacklistAdapter(ArrayList<HnBlacklistMode.DBean.Items> data) {
        super(R.layout.item_blacklist,data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnBlacklistMode.DBean.Items item) {

        FrescoImageView fiv_header= helper.getView(R.id.fivUserAvatar);

        fiv_header.setController(FrescoConfig.getController(item.getUser_avatar()));

        // Only "1" shows the man icon; every other value shows the girl icon.
        if(item.getUser_sex().equals("1")){
            helper.setImageResource(R.id.ivSex,R.mipmap.man);
        }else{
            helper.setImageResource(R.id.ivSex,R.mipmap.girl);
        }

        helper.setText(R.id.tvNick,item.getUser_nickname());

        helper.addOnClickListener(R.id.btnRemoveBlacklist);

    }
}
