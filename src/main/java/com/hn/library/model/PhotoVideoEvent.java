/*
 * Immutable event holding one int position fixed in the constructor.
 */
package com.hn.library.model;

/**
 * 图片/视频预览翻到的位置
 */
public class PhotoVideoEvent {
    private int pos;

    public PhotoVideoEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
