/*
 * Binds the home-page quick-chat anchor cards. Each card shows the avatar, a status badge from
 * anchor_chat_status, the nickname, the intro with a fallback string, and the anchor level. A tap
 * on the card either opens the audience live screen or starts the invite-chat screen. Status "0"
 * shows 勿扰 on its own background, "1" and "2" show 在聊, and anything else shows 在线. Only status "1"
 * goes to the live room, while "2" takes the invite path along with every other value.
 */
package com.lanlalor.xiubo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlalor.xiubo.R;
import com.lanlalor.xiubo.activity.HnInviteChatBeforeActivity;
import com.lanlalor.xiubo.model.HnHomeFastChatModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.reslibrarytwo.HnSkinTextView;
import com.peltabex.livelibrary.model.HnLiveListModel;
import com.peltabex.livelibrary.ui.audience.activity.HnAudienceActivity;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.ArrayList;
import java.util.List;

public class HnHomeChatAdapter extends BaseQuickAdapter<HnHomeFastChatModel.DBean.ItemsBean, BaseViewHolder> {

    public HnHomeChatAdapter(List<HnHomeFastChatModel.DBean.ItemsBean> data) {
        super(R.layout.adapter_home_chat, data);
    }

    public HnHomeChatAdapter() {
        super(R.layout.adapter_home_chat);
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeFastChatModel.DBean.ItemsBean item) {

        FrescoImageView imageView = helper.getView(R.id.mIvImag);
        imageView.setController(FrescoConfig.getController(item.getUser_avatar()));
        //设置状态
        if ("0".equals(item.getAnchor_chat_status())) {
            helper.setBackgroundRes(R.id.mTvType, R.drawable.icon_bzx);
            helper.setText(R.id.mTvType, "勿扰");
        } else if ("2".equals(item.getAnchor_chat_status()) || "1".equals(item.getAnchor_chat_status())) {
            helper.setBackgroundRes(R.id.mTvType, R.drawable.item_type_bg);
            helper.setText(R.id.mTvType, "在聊");
        } else {
            helper.setBackgroundRes(R.id.mTvType, R.drawable.item_type_bg);
            helper.setText(R.id.mTvType, "在线");
        }
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // A null or empty intro shows the he_hava_no_intro string instead.
        helper.setText(R.id.mTvSign, TextUtils.isEmpty(item.getUser_intro()) ? mContext.getString(R.string.he_hava_no_intro) : item.getUser_intro());

        HnLiveLevelUtil.setAnchorLevBg((HnSkinTextView) helper.getView(R.id.mTvLv),item.getAnchor_level(),true);

        // Each bind sets a new listener, which replaces the old one, so a reused card acts on the
        // item captured by this bind.
        helper.getView(R.id.mLlClick).setOnClickListener(v->{

            if ("1".equals(item.getAnchor_chat_status())){
                // A one-entry list with pos 0 makes this anchor the opening entry. The first
                // LiveListBean argument is passed as an empty string.
                HnLiveListModel liveListModel = new HnLiveListModel();
                List<HnLiveListModel.LiveListBean> list_live = new ArrayList<>();
                liveListModel.setPos(0);
                list_live.add(new HnLiveListModel.LiveListBean("", item.getUser_id(),
                        item.getUser_avatar()));
                liveListModel.setList(list_live);
                Bundle bundle=new Bundle();
                bundle.putParcelable("data", liveListModel);
                // CLEAR_TOP removes activities above an existing audience activity in the task.
                // NEW_TASK allows the start when mContext is not an Activity.
                mContext.startActivity(new Intent(mContext, HnAudienceActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle));
            }else {
                // This branch casts mContext to Activity, so a click here throws
                // ClassCastException unless the adapter was given an Activity context.
                HnInviteChatBeforeActivity.luncher((Activity) mContext, item.getUser_id(), item.getUser_avatar(), item.getAnchor_chat_status());
            }

        });

    }
}
