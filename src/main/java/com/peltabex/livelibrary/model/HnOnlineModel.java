/*
 * Holds a room-users message: data.users is the list of online users as OnlineBean entries, null
 * until set.
 */
package com.peltabex.livelibrary.model;

import com.peltabex.livelibrary.model.bean.OnlineBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房间在线人数消息（直播间消息 type "room_users"），由直播间消息管理交给界面的 Handler（what 7）。
 */
public class HnOnlineModel implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        /** 在线用户 */
        public ArrayList<OnlineBean> users;
    }
}
