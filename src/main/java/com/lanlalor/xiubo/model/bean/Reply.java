/*
 * Holds one comment as strings. Only is_liked and like_num have setters, so a comment already held
 * can take a like change in place.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A comment on a dynamic. f_user_nickname and follow_content name the comment it answers; is_liked "1" = liked.
 */
public class Reply {
    public String id;
    public String user_id;
    public String user_nickname;
    public String user_avatar;
    public String content;
    /**
     * create_time is text; parse it before comparing.
     */
    public String create_time;
    public String f_user_nickname;
    public String follow_content;
    public String is_liked;
    public String like_num;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getF_user_nickname() {
        return f_user_nickname;
    }

    public String getFollow_content() {
        return follow_content;
    }

    public String getIs_liked() {
        return is_liked;
    }

    /**
     * Nothing links the two setters: a like means setting is_liked to "1" and like_num, say, from
     * "4" to "5", with the caller parsing and formatting the count.
     */
    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
