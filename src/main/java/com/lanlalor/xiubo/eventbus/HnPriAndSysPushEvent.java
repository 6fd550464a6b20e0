/*
 * No fields are carried; the class itself is the signal.
 */
package com.lanlalor.xiubo.eventbus;

//系统和私聊的推送的eventbus
public class HnPriAndSysPushEvent {
    public HnPriAndSysPushEvent() {
    }

}
