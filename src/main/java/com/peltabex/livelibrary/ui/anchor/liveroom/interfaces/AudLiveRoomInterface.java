/*
 * Lets audience room code reach the host's LiveRoomNew.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

import com.peltabex.livelibrary.manager.LiveRoomNew;

public interface AudLiveRoomInterface {
    LiveRoomNew getLiveRoom();

}
