package com.lanlalor.xiubo.model;

/**
 * Carries the sex chosen for the dating list: 1 or 2, as the poster passes it.
 */
public class FriendSexEvent {
    public int sex;

    public FriendSexEvent(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }
}
