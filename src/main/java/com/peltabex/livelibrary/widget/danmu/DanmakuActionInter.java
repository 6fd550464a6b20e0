/*
 * Two-call contract for a queue of socket messages: one call adds an entry, the other pulls the
 * next.
 */
package com.peltabex.livelibrary.widget.danmu;

import com.peltabex.livelibrary.model.bean.HnReceiveSocketBean;

public interface DanmakuActionInter {

    public void addDanmu(HnReceiveSocketBean danmuEntity);
    public void pollDanmu();
}
