// Replacement for the unpublished Tencent UI kit's SessionInfo: one conversation of the session list.
package com.tencent.qcloud.uikit.business.session.model;

import com.tencent.imsdk.TIMMessage;

public class SessionInfo {
    private final String peer;
    private final int unRead;
    private final TIMMessage lastMessage;

    SessionInfo(String peer, int unRead, TIMMessage lastMessage) {
        this.peer = peer;
        this.unRead = unRead;
        this.lastMessage = lastMessage;
    }

    public String getPeer() {
        return peer;
    }

    public int getUnRead() {
        return unRead;
    }

    public TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Seconds since the epoch. */
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.timestamp();
    }
}
