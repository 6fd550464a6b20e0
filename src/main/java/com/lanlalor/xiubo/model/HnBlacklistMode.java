/*
 * Holds the user's parsed blacklist: d wraps a list of blocked users, each exposing id, nickname,
 * avatar and sex through getters that return the fields unchanged.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The user's blacklist.
 */
public class HnBlacklistMode extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * The list type is named Items rather than ItemsBean, as in the other models.
         */
        public List<Items> items;

        public List<Items> getItems() {
            return items;
        }

        /**
         * user_sex "1" = male.
         */
        public static class Items {
            public String user_id;
            public String user_nickname;
            public String user_avatar;
            /**
             * A string, so a caller compares it with "1" rather than an int.
             */
            public String user_sex;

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
        }
    }
}
