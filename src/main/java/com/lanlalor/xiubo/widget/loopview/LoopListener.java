package com.lanlalor.xiubo.widget.loopview;

/**
 * Told which item a LoopView settled on.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
