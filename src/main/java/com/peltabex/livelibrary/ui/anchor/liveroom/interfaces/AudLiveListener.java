/*
 * Audience-side callbacks that switch the room between full-screen and normal layouts with no PK,
 * and that handle PK start, gift count updates and the punishment stage.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.model.HnPkEndBean;
import com.peltabex.livelibrary.model.HnPkGiftBean;
import com.peltabex.livelibrary.model.PKGameStartBean;

public interface AudLiveListener {
    //全屏的无PK状态
    void fullScreenNoStatus();

    //非全屏的无PK状态
    void noFullNoPk();

    //开始pk惩罚篇阶段--观众端---PK_8
    void pkPunishment(HnPkEndBean.DataBean endBean,boolean must_delay);

    //PK礼物数更新--语音选和礼物选频道---PK_PKInfo---控制礼物UI启动
    void pkGiftInfo(HnPkGiftBean.DataBean giftBean);

    //PK从最开始-观众端---PKStart推送
    void pkStart(PKGameStartBean gameStartBean,boolean must_delay);

}
