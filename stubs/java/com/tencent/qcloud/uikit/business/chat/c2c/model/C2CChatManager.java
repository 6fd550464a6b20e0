// Replacement for the unpublished Tencent UI kit's C2CChatManager: the open one-to-one chat. While a
// chat is open its messages count as read, and new ones from the peer refresh the panel.
package com.tencent.qcloud.uikit.business.chat.c2c.model;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.session.model.SessionManager;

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

    public void sendText(String text, TIMValueCallBack<TIMMessage> cb) {
        if (conversation == null) return;
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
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
