/*
 * Declares a single callback that reports screen movement to implementers.
 */
package com.peltabex.livelibrary.impi;

public interface ScrollListener {
    /** 屏幕移动
     */
    void onScroll(float percent,boolean isScroll);
}
