package com.lanlalor.xiubo.eventbus;

/**
 * Today's sign-in state: true when the user has signed in today.
 */
public class HnSignEvent {
    public boolean sign;

    public HnSignEvent(boolean sign) {
        this.sign = sign;
    }

    public boolean isSign() {
        return sign;
    }
}
