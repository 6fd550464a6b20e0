package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 房间在线人数消息（直播间消息 type "room_users"），由直播间消息管理交给界面的 Handler（what 7）。
 */
public class HnOnlineModel implements Serializable {
}
