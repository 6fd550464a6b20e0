/*
 * Binds each PK history row relative to the logged-in user from UserManager. The result tag
 * compares the winner id with that user's id, the name and avatar show whichever side is not that
 * user, and the type label's text and color come from the type field.
 */
package com.peltabex.livelibrary.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.user.UserManager;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.PKHisListModel;

import java.util.List;

public class PkHistoryAdapter extends BaseQuickAdapter<PKHisListModel.DBean.ItemsBean, BaseViewHolder> {

    public PkHistoryAdapter(List<PKHisListModel.DBean.ItemsBean> data) {
        super(R.layout.live_item_history_pk, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PKHisListModel.DBean.ItemsBean item) {
        ImageView mIvTag = helper.getView(R.id.mIvTag);
        // TextUtils.equals accepts nulls, so a missing winner never throws. The winner is checked
        // for the draw marker first, then against the current user id, and anything else shows the
        // fail tag.
        if (TextUtils.equals(item.getWinner(), "-1")) {//平手
            mIvTag.setImageResource(R.drawable.icon_pk_his_mid);
        } else if (TextUtils.equals(item.getWinner(), UserManager.getInstance().getUser().getUser_id())) {
            mIvTag.setImageResource(R.drawable.icon_pk_his_suc);
        } else {
            mIvTag.setImageResource(R.drawable.icon_pk_his_fail);
        }
        FrescoImageView mIvIcon = helper.getView(R.id.mIvIcon);
        // When the current user was the to_user side, the user_ fields are shown; otherwise the
        // to_user_ fields are shown, so the row always names the other party.
        if (TextUtils.equals(item.getTo_user_id(), UserManager.getInstance().getUser().getUser_id())) {
            helper.setText(R.id.mTvName, item.getUser_nickname());
            mIvIcon.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        } else {
            helper.setText(R.id.mTvName, item.getTo_user_nickname());
            mIvIcon.setController(FrescoConfig.getHeadController(item.getTo_user_avatar()));
        }
        // Only type "1" gets the first label and color; any other value, including null, gets the
        // second label and color.
        if (TextUtils.equals(item.getType(), "1")) {
            helper.setText(R.id.tvType, "全民PK")
                    .setTextColor(R.id.tvType, Color.parseColor("#FF387EF6"));
        } else {
            helper.setText(R.id.tvType, "好友PK")
                    .setTextColor(R.id.tvType, Color.parseColor("#FFFF3177"));
        }
    }
}
