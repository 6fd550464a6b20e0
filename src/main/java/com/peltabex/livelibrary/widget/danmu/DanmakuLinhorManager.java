/*
 * Feeds queued gift notices to a set of DanmakuLinearChannel lanes. Entries wait in a first-in,
 * first-out queue. Each add, and each poll from a channel whose slide has ended, walks the lanes
 * and gives one entry to every idle lane. For this to work, lanes must be registered with
 * addChannel and must have this manager set as their action.
 */
package com.peltabex.livelibrary.widget.danmu;

import com.peltabex.livelibrary.model.GiftNoticeBean;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DanmakuLinhorManager implements DanmakuLinHorActionInter {

    //多个弹幕通道
    public List<DanmakuLinearChannel> channels = new LinkedList<>();
    //弹幕队列
    public Queue<GiftNoticeBean> danEntities = new LinkedList<>();
    /**
     * Passed on to each channel's mStartAnimation.
     */
    public int index;

    public DanmakuLinhorManager(int index) {
        this.index = index;
    }

    @Override
    public void addDanmu(GiftNoticeBean danmuEntity) {
        danEntities.add(danmuEntity);
        looperDan();
    }

    @Override
    public void pollDanmu() {
        looperDan();
    }

    /**
     * 添加一条车道
     */
    public void addChannel(DanmakuLinearChannel channel) {
        channels.add(channel);
    }

    /**
     * 轮询发送车道车道
     */
    public void looperDan() {
        // Example: lane A is busy, lane B is idle and three entries are queued. B gets the first
        // entry, and the other two wait until a lane finishes and calls pollDanmu.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).isRunning) {
                continue;
            }
            if (danEntities.size() > 0) {
                GiftNoticeBean entity = danEntities.poll();
                channels.get(i).mStartAnimation(entity, index);
            }
        }
    }

    /**
     * Marks every lane idle, empties their layouts and drops all queued entries.
     */
    public void clearAll() {
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                channels.get(i).isRunning = false;
                channels.get(i).clearChildView();
            }
        }
        if (danEntities != null) {
            danEntities.clear();
        }
    }
}
