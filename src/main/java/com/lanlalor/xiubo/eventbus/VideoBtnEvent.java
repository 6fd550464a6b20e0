/*
 * Carries no fields; a receiver can act only on its type.
 */
package com.lanlalor.xiubo.eventbus;

public class VideoBtnEvent {
    public VideoBtnEvent() {
    }

}
