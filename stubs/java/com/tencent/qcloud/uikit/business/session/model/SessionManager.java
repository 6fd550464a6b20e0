// Replacement for the unpublished Tencent UI kit's SessionManager: the one-to-one sessions and their
// unread counts, taken from the IM stand-in's conversations. Watchers hear the total unread count
// whenever it is computed, which includes every arrival of new messages.
package com.tencent.qcloud.uikit.business.session.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SessionManager {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static SessionManager instance;

    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();

    private SessionManager() {
        TIMManager.getInstance().addMessageListener(msgs -> {
            getAllUnreadTotal(null);
            return false;
        });
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    /** Answers a SessionProvider, newest session first. */
    public void loadC2CSession(IUIKitCallBack callBack) {
        List<SessionInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            list.add(new SessionInfo(c.getPeer(), (int) c.getUnreadMessageNum(), c.getLastMsg()));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        if (callBack != null) callBack.onSuccess(new SessionProvider(list));
        getAllUnreadTotal(null);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) watchers.add(watcher);
    }

    /** Tells the watchers, then the callback (with an Integer), the unread total of all sessions. */
    public void getAllUnreadTotal(IUIKitCallBack callBack) {
        int total = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            total += (int) c.getUnreadMessageNum();
        }
        for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(total);
        if (callBack != null) callBack.onSuccess(total);
    }
}
