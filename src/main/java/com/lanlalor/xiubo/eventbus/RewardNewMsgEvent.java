package com.lanlalor.xiubo.eventbus;

/**
 * The unread count of one reward message list (type = the list's video_type).
 */
public class RewardNewMsgEvent {
    public int type;
    public int unreadNum;

    public RewardNewMsgEvent(int type, int unreadNum) {
        this.type = type;
        this.unreadNum = unreadNum;
    }

    public int getType() {
        return type;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
