/*
 * An empty marker; receivers respond to its type only.
 */
package com.lanlalor.xiubo.eventbus;

public class FriendFinishEvent {
    public FriendFinishEvent() {
    }

}
