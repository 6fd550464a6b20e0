/*
 * Maps each refresh direction to an int code (TOP 0, BOTTOM 1, BOTH 2), and getFromInt turns a
 * code back into its direction.
 */
package com.hn.library.utils;

/**
 * Enumeration. Which direction should be use for refreshing
 *
 */
public enum HnRefreshDirection {

    TOP(0x0),
    BOTTOM(0x1),
    BOTH(0x2);

    public int mValue;

    HnRefreshDirection(int modeInt) {
        mValue = modeInt;
    }

    public static HnRefreshDirection getFromInt(int modeInt) {
        for (HnRefreshDirection direction : HnRefreshDirection.values()) {
            if (direction.mValue == modeInt) {
                return direction;
            }
        }
        // Unknown codes, e.g. 7, fall back to BOTH instead of failing.
        return BOTH;
    }

}
