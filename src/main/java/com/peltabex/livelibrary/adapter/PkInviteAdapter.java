/*
 * Binds each friend row in the PK invite list: avatar, nickname, sex icon, a line joining intro
 * and location, and an invite button. The button's background, text, color, enabled state and
 * click registration all come from the friend's PK status string. Only status "0" and unknown
 * values enable the button and register it for the adapter's child-click callback; every listed
 * busy state shows a gray, disabled button.
 */
package com.peltabex.livelibrary.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.FrescoConfig;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.R;
import com.peltabex.livelibrary.model.PKFirendsModel;

import java.util.List;

public class PkInviteAdapter extends BaseQuickAdapter<PKFirendsModel.DBean.ItemsBean, BaseViewHolder> {

    public PkInviteAdapter(List<PKFirendsModel.DBean.ItemsBean> data) {
        super(R.layout.live_item_invite_pk, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PKFirendsModel.DBean.ItemsBean item) {
        FrescoImageView mIvIcon = helper.getView(R.id.mIvIcon);
        mIvIcon.setController(FrescoConfig.getHeadController(item.getUser_avatar()));
        /*
        0 非pk状态
        1 pk邀请中
        2 主播接受pk
        4 惩罚阶段禁止操作
        5 平局
        */
        switch (item.getAnchor_pk_status()) {
            case "0"://非pk状态
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.shape_blue_round50)
                        .setText(R.id.mTvInvite, R.string.all_invite_pk)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.colorWhite))
                        .addOnClickListener(R.id.mTvInvite)
                        .getView(R.id.mTvInvite).setEnabled(true);
                break;
            case "1"://pk邀请中
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.bg_gray_btn_1)
                        .setText(R.id.mTvInvite, R.string.all_wait_pk)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.color_666666))
                        .getView(R.id.mTvInvite).setEnabled(false);
                break;
            case "2"://主播接受pk
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.bg_gray_btn_1)
                        .setText(R.id.mTvInvite, R.string.all_pking)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.color_666666))
                        .getView(R.id.mTvInvite).setEnabled(false);
                break;
            // Handled like the other busy states, with its own label.
            case "3":
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.bg_gray_btn_1)
                        .setText(R.id.mTvInvite, R.string.lming)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.color_666666))
                        .getView(R.id.mTvInvite).setEnabled(false);
                break;
            case "4"://惩罚中
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.bg_gray_btn_1)
                        .setText(R.id.mTvInvite, R.string.pk_punishment)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.color_666666))
                        .getView(R.id.mTvInvite).setEnabled(false);
                break;
            case "5"://平局
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.bg_gray_btn_1)
                        .setText(R.id.mTvInvite, R.string.pk_draw)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.color_666666))
                        .getView(R.id.mTvInvite).setEnabled(false);
                break;
            // Unknown statuses stay invitable like "0" but use a different background drawable.
            default:
                helper.setBackgroundRes(R.id.mTvInvite, R.drawable.bg_btn_1)
                        .setText(R.id.mTvInvite, R.string.all_invite_pk)
                        .setTextColor(R.id.mTvInvite, ContextCompat.getColor(mContext, R.color.colorWhite))
                        .addOnClickListener(R.id.mTvInvite)
                        .getView(R.id.mTvInvite).setEnabled(true);
                break;
        }

        helper.setText(R.id.mTvName, item.getUser_nickname());
        String intro = item.getUser_intro();
        // The tab separator is added only when there is an intro, so an empty intro leaves just
        // the location. For intro "hi" and location "X", the text becomes hi, two tabs, then X. A
        // null location is appended as the text "null" by string concatenation.
        if (TextUtils.isEmpty(intro)) {
            intro = "";
        } else {
            intro = intro + "\t\t";
        }
        helper.setText(R.id.mTvIntro, intro + item.getAnchor_local());

        ImageView mIvSex = helper.getView(R.id.mIvSex);
        // Only "1" selects the man icon; null or any other value shows the girl icon.
        if (TextUtils.equals("1", item.getUser_sex())) {
            mIvSex.setImageResource(R.mipmap.man);
        } else {
            mIvSex.setImageResource(R.mipmap.girl);
        }
    }
}
