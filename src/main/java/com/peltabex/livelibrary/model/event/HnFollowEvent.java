/*
 * Immutable event value: uid and follow are set once in the constructor and can only be read
 * afterwards.
 */
package com.peltabex.livelibrary.model.event;

/**
 * 关注状态变化：uid 被关注（follow 为 true）或取消关注（false）。
 */
public class HnFollowEvent {

    private String uid;
    private boolean follow;

    public HnFollowEvent(String uid, boolean follow) {
        this.uid = uid;
        this.follow = follow;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollow() {
        return follow;
    }
}
