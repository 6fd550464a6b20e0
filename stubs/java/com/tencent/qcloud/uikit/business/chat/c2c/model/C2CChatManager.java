// Replacement for the unpublished Tencent UI kit's C2CChatManager: the open one-to-one chat. While a
// chat is open its messages count as read, and new ones from the peer refresh the panel.
package com.tencent.qcloud.uikit.business.chat.c2c.model;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class C2CChatManager {
    private static C2CChatManager instance;

    private TIMConversation conversation;
    private Runnable onChange;
    private final TIMMessageListener listener = msgs -> {
        if (conversation == null) return false;
        for (TIMMessage m : msgs) {
            if (m.getSender().equals(conversation.getPeer())) {
                markRead();
                if (onChange != null) onChange.run();
                break;
            }
        }
        return false;
    };

    public static synchronized C2CChatManager getInstance() {
        if (instance == null) instance = new C2CChatManager();
        return instance;
    }

    /** Opens the chat with peer; onChange runs when its messages change. */
    public void setCurrentChat(String peer, Runnable onChange) {
        this.conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        this.onChange = onChange;
        TIMManager.getInstance().addMessageListener(listener);
        markRead();
    }

    public void loadMessages(int count, TIMValueCallBack<List<TIMMessage>> cb) {
        if (conversation != null) conversation.getMessage(count, null, cb);
    }

    /** The peer of the open chat, or null when none is open. */
    public String getPeer() {
        return conversation == null ? null : conversation.getPeer();
    }

    public void sendText(String text, TIMValueCallBack<TIMMessage> cb) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(elem, cb);
    }

    /** Sends an app-defined message (data for the app, desc as the chat and session list show it). */
    public void sendCustom(String data, String desc, TIMValueCallBack<TIMMessage> cb) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(desc);
        send(elem, cb);
    }

    private void send(TIMElem elem, TIMValueCallBack<TIMMessage> cb) {
        if (conversation == null) return;
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, cb);
        if (onChange != null) onChange.run();
    }

    public void destroyC2CChat() {
        if (conversation != null) markRead();
        TIMManager.getInstance().removeMessageListener(listener);
        conversation = null;
        onChange = null;
    }

    private void markRead() {
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SessionManager.getInstance().getAllUnreadTotal(null);
            }

            @Override
            public void onSuccess() {
                SessionManager.getInstance().getAllUnreadTotal(null);
            }
        });
    }
}
