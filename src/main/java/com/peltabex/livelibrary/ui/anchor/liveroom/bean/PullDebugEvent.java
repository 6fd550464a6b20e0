/*
 * StringBuffer's methods are synchronized, so a single append and a single read from different
 * threads do not interleave.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.bean;

/**
 * 拉流调试信息事件。持有 buffer 的引用，之后的追加也会反映在这里。
 */
public class PullDebugEvent {
    public StringBuffer buffer;

    public StringBuffer getBuffer() {
        return buffer;
    }

    public void setBuffer(StringBuffer buffer) {
        this.buffer = buffer;
    }

    public PullDebugEvent(StringBuffer buffer) {
        this.buffer = buffer;
    }
}
