/*
 * Holds one follow notice as four strings read through getters; multiply the parsed time by 1000
 * before using it with Java's millisecond clock.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A follow notice; user_follow_create_time in seconds.
 */
public class InteractiveMessage {
    public String user_id;
    public String nickname;
    public String avatar;
    public String user_follow_create_time;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_follow_create_time() {
        return user_follow_create_time;
    }
}
