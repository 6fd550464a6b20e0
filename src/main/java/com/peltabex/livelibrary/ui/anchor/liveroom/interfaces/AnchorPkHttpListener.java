/*
 * Success callbacks for anchor PK HTTP requests, sharing the state and logging contract of
 * BaseAnchorPkListener.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.model.AllPkAnchorItem;
import com.peltabex.livelibrary.model.PKAllRequestModel;
import com.peltabex.livelibrary.model.PKWaitTimeModel;

public interface AnchorPkHttpListener extends BaseAnchorPkListener {
    //bock=1，hot，随机10个列表
    //bock=2，search，根据房间号搜索对应pk主播
    //bock=3，footNotice
    void requestAllPkSuccess(PKAllRequestModel bean);

    //邀请好友PK成功
    void inviteFriendSuccess(AllPkAnchorItem.DBean.ItemsBean bean, PKWaitTimeModel waitTime);

    //取消邀请
    void cancelInviteSuccess();

    //拒绝pk
    void refusePkSuccess();

}
