package com.lanlalor.xiubo.model.bean;

/**
 * A visitor of the user's profile; create_time as the server sends it.
 */
public class Visitor {
    public String user_id;
    public String nickname;
    public String avatar;
    public String create_time;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }
}
