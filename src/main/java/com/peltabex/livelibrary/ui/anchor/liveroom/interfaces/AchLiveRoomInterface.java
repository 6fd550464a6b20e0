/*
 * Contract for an anchor live room host, which gives out its LiveRoomNew, its NoScrollViewPager, a
 * title setter and its own user name.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.manager.LiveRoomNew;
import com.peltabex.livelibrary.ui.NoScrollViewPager;

public interface AchLiveRoomInterface {
    LiveRoomNew getLiveRoom();

    void setTitle(String title);

    String getSelfUserName();

    NoScrollViewPager getNoScrollViewPager();

}
