/*
 * Holds one page of fans: items lists them and pagetotal gives the number of pages, both read
 * through getters that return the fields as stored.
 */
package com.lanlalor.xiubo.model;

import java.util.List;

/**
 * The d of HnMyFansModel: one page of the user's fans.
 */
public class HnMyFansBean {
    public List<ItemsBean> items;
    /**
     * An int that stays 0 when unset, so a reader treating it as a page count sees no further
     * pages.
     */
    public int pagetotal;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    /**
     * is_follow is "Y" when the user follows this fan back; user_sex "1" = male.
     */
    public static class ItemsBean {
        public String user_id;
        public String user_nickname;
        public String user_avatar;
        public String user_sex;
        public String user_level;
        public String user_intro;
        /**
         * Kept as text, so it is checked against "Y" rather than read as a boolean.
         */
        public String is_follow;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public String getIs_follow() {
            return is_follow;
        }
    }
}
