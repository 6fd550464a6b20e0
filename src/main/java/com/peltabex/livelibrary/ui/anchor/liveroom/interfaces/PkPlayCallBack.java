/*
 * Callbacks for a PK pulled stream. Success carries the PullStreamBean, errors carry a string, and
 * pkPlayErrorToHttp takes one of the codes below to report.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import android.os.Bundle;

import com.peltabex.livelibrary.model.PullStreamBean;

public interface PkPlayCallBack {
    /**
     * The value does not match the constant name, so compare against the constant and not against
     * its text.
     */
    String PK_PLAY_ERROR = "PLAY_EVT_PLAY_END";//主播pk段，拉流结束
    String PLAY_ERR_GET_RTMP_ACC_URL_FAIL = "PLAY_ERR_GET_RTMP_ACC_URL_FAIL";//请求加速拉流地址失败
    String PLAY_ERR_NET_DISCONNECT = "PLAY_ERR_NET_DISCONNECT";//网络断开（已内部重连 3 次,3 次均失败
    String PLAY_WARNING_RECONNECT = "PLAY_WARNING_RECONNECT";//网络断连，已启动自动重连

    void pkPlaySucess(PullStreamBean streamBean);

    //播放异常，与服务器通信
    void pkPlayErrorToHttp(String errCode);

    void pkPlayError(String dataErr);

    void pkOnNetStatus(Bundle bundle);
}
