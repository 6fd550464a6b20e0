/*
 * Interface for live-base listeners that also receive timed updates with a time value.
 */
package com.peltabex.livelibrary.biz.anchor;

import com.peltabex.livelibrary.biz.livebase.HnLiveBaseListener;

public interface HnAnchorInfoListener extends HnLiveBaseListener {
    void showTimeTask(long t, String what, String count);
}
