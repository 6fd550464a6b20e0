/*
 * Fills the same twelve PK views in three overloads that differ only in where the data comes from.
 * The left side, labelled "我方", always shows the local anchor, and the right side, labelled "对方",
 * shows the opponent. Each side's nickname goes into two text views, and its avatar, passed
 * through NetConstant.setImageUri, goes into two FrescoImageViews. Each ID view gets an "ID:"
 * prefix. Callers pick the overload that matches the data they hold; the class keeps no state.
 */
package com.peltabex.livelibrary.ui.anchor.fragment;

import android.widget.TextView;

import com.hn.library.global.NetConstant;
import com.hn.library.view.FrescoImageView;
import com.peltabex.livelibrary.model.HnStartLiveInfoModel;
import com.peltabex.livelibrary.model.PKGameStartBean;
import com.peltabex.livelibrary.model.bean.HnLiveRoomInfoBean;

/**
 * 填充PK开始时我方和对方的昵称、ID和头像
 */
public class PkAgency {

    /**
     * The own side comes from the start-live DBean and the opponent from pKGameStartBean, whose
     * getRed value fills the opponent ID.
     */
    public static void initPkStartMsg(PKGameStartBean pKGameStartBean, HnStartLiveInfoModel.DBean liveinfo, TextView mTvPkLeftName, TextView mTvPkFan, TextView mTvPkRightName, TextView mTvPkFanInfo, TextView mTvPkTitleName, TextView mTvPkId, TextView mTvPkTitleRightName, TextView mTvPkRigthId, FrescoImageView mIvTitleLiveHead, FrescoImageView mIvPkHead, FrescoImageView mIvPkRightHead, FrescoImageView mIvTitleRightLiveHead) {
        mTvPkFan.setText("我方");
        mTvPkLeftName.setText(liveinfo.getUser_nickname());
        mIvTitleLiveHead.setImageURI(NetConstant.setImageUri(liveinfo.getUser_avatar()));
        mTvPkFanInfo.setText("对方");
        mTvPkRightName.setText(pKGameStartBean.getUser_nickname());
        mIvPkRightHead.setImageURI(NetConstant.setImageUri(pKGameStartBean.getUser_avatar()));

        mTvPkId.setText("ID:" + liveinfo.getUser_id());
        mTvPkTitleName.setText(liveinfo.getUser_nickname());
        mIvPkHead.setImageURI(NetConstant.setImageUri(liveinfo.getUser_avatar()));
        // The opponent ID text is built from getRed, not from a user id getter as on the own side.
        mTvPkRigthId.setText("ID:" + pKGameStartBean.getRed());
        mTvPkTitleRightName.setText(pKGameStartBean.getUser_nickname());
        mIvTitleRightLiveHead.setImageURI(NetConstant.setImageUri(pKGameStartBean.getUser_avatar()));
    }


    /**
     * Takes both sides from roomInfoBean: the anchor from getAnchor(), and the opponent from
     * getPk(), whose red_user nickname, red_user avatar and red value fill the right-hand views.
     */
    public static void initPkStartMsg(HnLiveRoomInfoBean roomInfoBean,
                                      TextView mTvPkLeftName,
                                      TextView mTvPkFan,
                                      TextView mTvPkRightName,
                                      TextView mTvPkFanInfo,
                                      TextView mTvPkTitleName,
                                      TextView mTvPkId,
                                      TextView mTvPkTitleRightName,
                                      TextView mTvPkRigthId,
                                      FrescoImageView mIvTitleLiveHead,
                                      FrescoImageView mIvPkHead,
                                      FrescoImageView mIvPkRightHead,
                                      FrescoImageView mIvTitleRightLiveHead) {
        mTvPkFan.setText("我方");
        mTvPkLeftName.setText(roomInfoBean.getAnchor().getUser_nickname());
        mIvTitleLiveHead.setImageURI(NetConstant.setImageUri(roomInfoBean.getAnchor().getUser_avatar()));

        mTvPkFanInfo.setText("对方");
        mTvPkRightName.setText(roomInfoBean.getPk().getRed_user_nickname());
        mIvPkRightHead.setImageURI(NetConstant.setImageUri(roomInfoBean.getPk().getRed_user_avatar()));
        mTvPkId.setText("ID:" + roomInfoBean.getAnchor().getUser_id());
        mTvPkTitleName.setText(roomInfoBean.getAnchor().getUser_nickname());
        mIvPkHead.setImageURI(NetConstant.setImageUri(roomInfoBean.getAnchor().getUser_avatar()));


        // As in the other overloads, the opponent's ID is the red value rather than a user id
        // field.
        mTvPkRigthId.setText("ID:" + roomInfoBean.getPk().getRed());
        mTvPkTitleRightName.setText(roomInfoBean.getPk().getRed_user_nickname());
        mIvTitleRightLiveHead.setImageURI(NetConstant.setImageUri(roomInfoBean.getPk().getRed_user_avatar()));
    }

    /**
     * Mixes the two sources: the own side comes from roomInfoBean.getAnchor(), as in the room-info
     * overload, and the opponent from pKGameStartBean, as in the start-live overload, again with
     * getRed as the opponent ID.
     */
    public static void initPkStartMsg(PKGameStartBean pKGameStartBean,
                                      HnLiveRoomInfoBean roomInfoBean,
                                      TextView mTvPkLeftName,
                                      TextView mTvPkFan,
                                      TextView mTvPkRightName,
                                      TextView mTvPkFanInfo,
                                      TextView mTvPkTitleName,
                                      TextView mTvPkId,
                                      TextView mTvPkTitleRightName,
                                      TextView mTvPkRigthId,
                                      FrescoImageView mIvTitleLiveHead,
                                      FrescoImageView mIvPkHead,
                                      FrescoImageView mIvPkRightHead,
                                      FrescoImageView mIvTitleRightLiveHead) {
        mTvPkFan.setText("我方");
        mTvPkLeftName.setText(roomInfoBean.getAnchor().getUser_nickname());
        mIvTitleLiveHead.setImageURI(NetConstant.setImageUri(roomInfoBean.getAnchor().getUser_avatar()));

        mTvPkFanInfo.setText("对方");
        mTvPkRightName.setText(pKGameStartBean.getUser_nickname());
        mIvPkRightHead.setImageURI(NetConstant.setImageUri(pKGameStartBean.getUser_avatar()));
        mTvPkId.setText("ID:" + roomInfoBean.getAnchor().getUser_id());
        mTvPkTitleName.setText(roomInfoBean.getAnchor().getUser_nickname());
        mIvPkHead.setImageURI(NetConstant.setImageUri(roomInfoBean.getAnchor().getUser_avatar()));


        mTvPkRigthId.setText("ID:" + pKGameStartBean.getRed());
        mTvPkTitleRightName.setText(pKGameStartBean.getUser_nickname());
        mIvTitleRightLiveHead.setImageURI(NetConstant.setImageUri(pKGameStartBean.getUser_avatar()));
    }
}
