package com.imlibrary;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

/**
 * Hands the live room the IM messages it receives: each text element as TEXT_TYPE with its text,
 * each custom element as CUSTOM_TYPE with its data (the room's JSON payload). One listener at a time.
 */
public class TCChatRoomMgr {

    public interface TCChatRoomListener {
        void onJoinGroupCallback(int code, String msg);

        void onSendMsgCallback(int code, TIMMessage timMessage);

        void onReceiveMsg(int type, String content);

        void onGroupDelete(String roomId);
    }

    public static final int TEXT_TYPE = 0;
    public static final int CUSTOM_TYPE = 1;

    private static TCChatRoomMgr instance;

    public TCChatRoomListener mListener;

    private final TIMMessageListener messageListener = msgs -> {
        for (TIMMessage msg : msgs) {
            for (int i = 0; i < msg.getElementCount(); i++) {
                deliver(msg.getElement(i));
            }
        }
        return false;
    };

    public static synchronized TCChatRoomMgr getInstance() {
        if (instance == null) {
            instance = new TCChatRoomMgr();
        }
        return instance;
    }

    public void setMessageListener(TCChatRoomListener listener) {
        mListener = listener;
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /** Replaces the listener, registering for messages again if it had been removed. */
    public void reSetMessageListener(TCChatRoomListener listener) {
        setMessageListener(listener);
    }

    public void removeMsgListener() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        mListener = null;
    }

    private void deliver(TIMElem elem) {
        if (mListener == null) {
            return;
        }
        if (elem instanceof TIMTextElem) {
            mListener.onReceiveMsg(TEXT_TYPE, ((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMCustomElem) {
            mListener.onReceiveMsg(CUSTOM_TYPE, new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
        }
    }
}
