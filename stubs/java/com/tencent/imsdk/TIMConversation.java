// Stand-in for the Tencent IM SDK's TIMConversation: the messages exchanged with one peer, kept by
// TIMManager from what the server stand-in returns. Used on the main thread.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final String peer;
    /** Ordered by time, then seq. */
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, cb);
    }

    /**
     * Up to count messages older than lastMsg (or the newest when lastMsg is null), oldest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = lastMsg == null ? messages.size() : Math.max(0, messages.indexOf(lastMsg));
        int start = Math.max(0, end - count);
        List<TIMMessage> page = new ArrayList<>(messages.subList(start, end));
        if (cb != null) cb.onSuccess(page);
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Messages from the peer not read yet. */
    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.isSelf() && !m.read) n++;
        }
        return n;
    }

    /** Marks the whole conversation read (lastRead is accepted for the SDK's signature). */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        TIMManager.getInstance().markRead(this, cb);
    }

    void add(TIMMessage m) {
        messages.add(m);
        Collections.sort(messages, (a, b) -> a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.seq, b.seq));
    }
}
