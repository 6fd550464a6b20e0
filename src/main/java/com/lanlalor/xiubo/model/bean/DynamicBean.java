/*
 * Holds one dynamic: its id, media URLs, author, and the watch, like and reply counts as strings,
 * plus two like flags. The count and like setters let a screen change the entry in place after a
 * view, like or reply, so any list holding the same object sees the new values.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A published dynamic (text, pictures or a video). Counts arrive as strings. is_liked is the server's like flag
 * (1 = liked), is_like the flag the detail screen flips locally.
 */
public class DynamicBean {
    public String id;
    public String user_id;
    public String title;
    public String cover;
    public String play_url;
    public String create_time;
    public String share_url;
    public String user_avatar;
    public String user_nickname;
    /**
     * Counts are strings, so a change means parse, add and store back, e.g. "9" becomes "10" after
     * one like.
     */
    public String watch_num;
    public String like_num;
    public String reply_num;
    /**
     * is_liked is an int and reads 0 when not set; is_like is a boolean and reads false; no code
     * here links them, so setting one leaves the other as it was.
     */
    public int is_liked;
    public boolean is_like;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getWatch_num() {
        return watch_num;
    }

    /**
     * Replaces the stored text; nothing here checks that it is a number.
     */
    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
