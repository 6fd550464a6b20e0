/*
 * Carries only the push type string, with no message body or sender.
 */
package com.peltabex.livelibrary.model.event;

/**
 * 私信推送事件；type 为推送的消息类型（如 "send_chat"）。
 */
public class HnPrivateMsgEvent {

    private String type;

    public HnPrivateMsgEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
