/*
 * Anchor-side receiver for pushed PK events, each delivered as its own model bean. It extends
 * BaseAnchorPkListener, so an implementer also keeps the PK state and the logging and timeout
 * hooks. The methods cover matching, cancelled or refused invitations, wait timeout, gift count
 * updates, the result, a win, a finish and a request to pull a stream.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.model.HnCommPkBean;
import com.peltabex.livelibrary.model.HnPKCancelBean;
import com.peltabex.livelibrary.model.HnPKOutBean;
import com.peltabex.livelibrary.model.HnPkEndBean;
import com.peltabex.livelibrary.model.HnPkGiftBean;
import com.peltabex.livelibrary.model.PkFinishModel;
import com.peltabex.livelibrary.model.PkStartSocketBean;
import com.peltabex.livelibrary.model.PullStreamBean;
import com.peltabex.livelibrary.model.bean.FriendBean;

public interface AnchorLivePkListener extends BaseAnchorPkListener {
    //pk匹配成功---拉取对方流--主要用在pk之前邀请，成功
    void match_pk_success(PkStartSocketBean bean);

    //管理员设置邀请对方PK---邀请失败
    void cancel_invite_pk(HnPKCancelBean bean);

    //弹出pk等待对话框
    void wait_timeout();

    //直播PK有人关闭---不一定是当前PK的主播关闭
    void pk_finish(PkFinishModel bean);

    //pk结果，开始游戏至pk结束
    void pk_result(HnPkEndBean bean);

    //语音好友管理界面--主播A邀请主播B点击确定后推送
    void invite_friend_pk(FriendBean bean);

    //pk游戏过程礼物数更新
    void pk_info(HnPkGiftBean bean);

    //赢得pk
    void win_pk(HnPKOutBean bean);

    //拉流
    void start_pull_stream(PullStreamBean bean);

    //APP-同意/拒绝语音pk这个请求
    void refuse_friend_pk(HnCommPkBean bean);

}
