/*
 * Nests the anchors inside follows.items. Neither HnLiveNoticeBean nor FollowsBean has a getter,
 * so callers go through the public fields, and a missing follows or items is null.
 */
package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * The followed anchors whose live notices the user gets.
 */
public class HnLiveNoticeBean {
    public FollowsBean follows;

    public static class FollowsBean {
        public List<ItemsBean> items;

        /**
         * An anchor; is_remind "Y" or "N", user_sex "1" = male.
         */
        public static class ItemsBean {
            public String user_avatar;
            public String user_nickname;
            public String user_intro;
            public String user_level;
            /**
             * Kept as text, so compare it with equals, not ==.
             */
            public String user_sex;
            /**
             * Has a getter but no setter, so changing the remind state means writing the public
             * field.
             */
            public String is_remind;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUser_sex() {
                return user_sex;
            }

            public String getIs_remind() {
                return is_remind;
            }
        }
    }
}
