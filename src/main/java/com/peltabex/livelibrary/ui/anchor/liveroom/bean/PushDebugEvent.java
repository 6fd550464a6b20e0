/*
 * Event that carries a StringBuffer of debug text, and it keeps the reference it is given without
 * copying it.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

public class PushDebugEvent {
    public StringBuffer buffer;

    public StringBuffer getBuffer() {
        return buffer;
    }

    public void setBuffer(StringBuffer buffer) {
        this.buffer = buffer;
    }

    public PushDebugEvent(StringBuffer buffer) {
        this.buffer = buffer;
    }
}
