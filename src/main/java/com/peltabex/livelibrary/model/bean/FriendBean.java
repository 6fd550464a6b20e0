/*
 * Serializable envelope with a msg string, a type string and a nested DataBean payload holding
 * event and pk fields plus one user's profile. Both levels expose public fields alongside getters
 * and setters that mostly pass values straight through. Two DataBean getters substitute defaults:
 * anchor_local reads back as an empty string when null, and user_sex reads back as "1" when null
 * or empty. Code that reads these two fields directly can therefore see different values than code
 * that goes through the getters.
 */
package com.peltabex.livelibrary.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class FriendBean implements Serializable {

    public String msg;
    public String type;
    public DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without a FriendBean instance. It must be
     * Serializable itself, because serializing a FriendBean also writes its data field.
     */
    public static class DataBean implements Serializable {

        public String event_id;
        public String pk_id;
        public String anchor_local;
        /**
         * These two counts are ints rather than strings, so an unset value reads as 0, not null.
         */
        public int anchor_live_onlines;
        public int pk_wait_time;
        public String pk_type;
        public String user_id;
        public String user_avatar;
        public String user_nickname;
        public String user_sex;
        public String user_level;
        public String anchor_level;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public String getAnchor_local() {
            // Null becomes "" so callers can use the result without a null check; an empty string
            // is returned unchanged.
            return anchor_local==null?"":anchor_local;
        }

        public void setAnchor_local(String anchor_local) {
            this.anchor_local = anchor_local;
        }

        public int getAnchor_live_onlines() {
            return anchor_live_onlines;
        }

        public void setAnchor_live_onlines(int anchor_live_onlines) {
            this.anchor_live_onlines = anchor_live_onlines;
        }

        public int getPk_wait_time() {
            return pk_wait_time;
        }

        public void setPk_wait_time(int pk_wait_time) {
            this.pk_wait_time = pk_wait_time;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_sex() {
            // TextUtils.isEmpty treats both null and "" as empty, so either case returns "1". Any
            // other value, such as "2", is returned unchanged.
            return TextUtils.isEmpty(user_sex) ? "1" : user_sex;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setAnchor_level(String anchor_level) {
            this.anchor_level = anchor_level;
        }

        public String getAnchor_level() {
            return anchor_level;
        }
    }
}
