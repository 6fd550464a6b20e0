/*
 * Serializable holder for three public String fields about one user, with getters only, so values
 * are assigned through the fields themselves.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 本周骑士之星 实体类
 */
public class GuardWeekStar implements Serializable{

    public String user_id;
    public String user_avatar;
    public String user_nickname;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
