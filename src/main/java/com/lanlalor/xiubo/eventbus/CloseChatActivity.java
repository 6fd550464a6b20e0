/*
 * Has no fields, so the event's class is the whole message.
 */
package com.lanlalor.xiubo.eventbus;

//关闭聊天界面的eventbus
public class CloseChatActivity {
    public CloseChatActivity() {
    }

}
