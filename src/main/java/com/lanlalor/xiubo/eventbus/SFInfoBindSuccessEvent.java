/*
 * An empty marker class; only its type is delivered.
 */
package com.lanlalor.xiubo.eventbus;

public class SFInfoBindSuccessEvent {
    public SFInfoBindSuccessEvent() {
    }

}
