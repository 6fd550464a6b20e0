/*
 * Contains no state; only its type reaches a receiver.
 */
package com.lanlalor.xiubo.eventbus;

//im刷新多消息 通知
public class HnMultiEvent {

    public HnMultiEvent() {
    }

}
