package com.lanlalor.xiubo.eventbus;

/**
 * A search was started: the search page (type) and the keyword.
 */
public class HnSearchEvent {
    public int type;
    public String key;

    public HnSearchEvent(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
