/*
 * The same add-and-poll contract for gift notice entries; DanmakuLinhorManager implements it.
 */
package com.peltabex.livelibrary.widget.danmu;

import com.peltabex.livelibrary.model.GiftNoticeBean;

public interface DanmakuLinHorActionInter {

    void addDanmu(GiftNoticeBean danmuEntity);
    void pollDanmu();
}
