/*
 * Wraps a single user object, reusing the room message's nested UserBean type instead of a
 * separate class.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

/**
 * 直播间消息里的 fuser：触发这条消息的用户（如进房欢迎里的进房者）。
 */
public class SocketFuserBean implements Serializable {

    public HnReceiveSocketBean.DataBean.UserBean user;

    public HnReceiveSocketBean.DataBean.UserBean getUser() {
        return user;
    }
}
