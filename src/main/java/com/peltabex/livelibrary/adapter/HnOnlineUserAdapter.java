/*
 * Binds each online-viewer row from an OnlineBean: avatar, sex icon, nickname, level badge, and a
 * follow button whose visibility comes from the isAnchor flag and whose image reflects the follow
 * state. Taps on the follow button are not handled here; they reach the adapter's child-click
 * listener.
 */
package com.peltabex.livelibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.global.NetConstant;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.bean.OnlineBean;
import com.peltabex.livelibrary.util.HnLiveLevelUtil;

import java.util.ArrayList;

public class HnOnlineUserAdapter extends BaseQuickAdapter<OnlineBean, BaseViewHolder> {

    /**
     * Read on every bind, so changing it after construction only affects rows bound afterwards.
     */
    public boolean isAnchor = false;
    public HnOnlineUserAdapter(ArrayList<OnlineBean> data , boolean isAnchor) {
        super(R.layout.item_user_online, data);
        this.isAnchor=isAnchor;
    }

    @Override
    public void convert(BaseViewHolder helper, OnlineBean item) {
        if (null != item) {
            FrescoImageView ivHeader = helper.getView(R.id.ivHeader);
            RelativeLayout rl_all = helper.getView(R.id.rl_all);
            ivHeader.setImageURI(NetConstant.setImageUri(item.getAvatar()));
            ImageView iv = helper.getView(R.id.ivSex);
            // Only the exact string "1" picks the man icon; null, empty or any other value falls
            // through to the girl icon.
            if (!TextUtils.isEmpty(item.getIsSex()) && item.getIsSex().equals("1")) {
                iv.setImageResource(R.mipmap.man);
            } else {
                iv.setImageResource(R.mipmap.girl);
            }
            // The flag passed to setGone is simply isAnchor, and a branch runs on every bind so a
            // recycled holder never keeps the previous row's setting.
            if (isAnchor){
                helper.setGone(R.id.img_follow,true);
            }else {
                helper.setGone(R.id.img_follow,false);
            }
            // Only "Y" counts as followed; null or any other value shows the add icon.
            if ("Y".equals(item.getUser_is_follow())){
                helper.setImageResource(R.id.img_follow,R.drawable.follow_check);
            }else {
                helper.setImageResource(R.id.img_follow,R.drawable.follow_add);
            }
            TextView tvNick = helper.getView(R.id.tvNick);
            tvNick.setText(item.getNickname());

            HnLiveLevelUtil.setLevBg(helper.getView(R.id.tvLiveLevel), item.getUserLevel(), true);

            helper.addOnClickListener(R.id.img_follow);
        }
    }
}
