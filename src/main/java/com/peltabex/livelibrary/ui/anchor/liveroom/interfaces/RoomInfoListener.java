/*
 * Supplies a user name and icon, an app id, the anchor id and the current room id.
 */
package com.peltabex.livelibrary.ui.anchor.liveroom.interfaces;

public interface RoomInfoListener {
    String getUserName();

    String getUserIcon();

    long getAppid();

    String getAnchorId();

    String getCurrRoomID();
}
