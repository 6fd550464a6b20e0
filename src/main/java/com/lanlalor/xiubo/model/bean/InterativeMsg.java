/*
 * Holds one interaction notice as strings, each read back unchanged through a getter. No setter
 * exists, so is_read cannot be flipped through a method.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * An interaction notice on a dynamic or video (@, comment, like, reward). is_read "0" = unread; cover holds
 * comma-separated pictures.
 */
public class InterativeMsg {
    public String id;
    public String video_id;
    public String user_avatar;
    public String user_nickname;
    public String content;
    public String follow_content;
    /**
     * One string that nothing here splits, so callers split it on commas; "a.jpg,b.jpg" yields two
     * pictures.
     */
    public String cover;
    public String play_url;
    public String title;
    /**
     * Text, not a number; parse it before comparing two notices by time.
     */
    public String create_time;
    public String is_read;

    public String getId() {
        return id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getContent() {
        return content;
    }

    public String getFollow_content() {
        return follow_content;
    }

    public String getCover() {
        return cover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }
}
