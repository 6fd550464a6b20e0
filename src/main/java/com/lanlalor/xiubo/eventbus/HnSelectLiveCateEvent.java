package com.lanlalor.xiubo.eventbus;

/**
 * A live category was picked: which list it is for (type) and the category's index (position).
 */
public class HnSelectLiveCateEvent {
    public int type;
    public int position;

    public HnSelectLiveCateEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
