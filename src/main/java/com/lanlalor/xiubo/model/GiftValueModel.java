/*
 * Holds the parsed /user/level/gift answer: d pairs the user's current gift level and experience
 * with the experience still missing to the next level. Each getter returns its field unchanged.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/level/gift: the user's gift level.
 * result stays true unless the server sends "result": false.
 */
public class GiftValueModel extends BaseResponseModel {
    /**
     * Defaults to true before parsing, so only an explicit false from the server changes it.
     */
    public boolean result = true;
    public DBean d;

    public boolean isResult() {
        return result;
    }

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public UserBean user;
        public LevelBean level;

        public UserBean getUser() {
            return user;
        }

        public LevelBean getLevel() {
            return level;
        }

        public static class UserBean {
            public String user_avatar;
            /**
             * Level and experience come as strings and have to be parsed before being compared or
             * added.
             */
            public String gift_level;
            public String gift_exp;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getGift_level() {
                return gift_level;
            }

            public String getGift_exp() {
                return gift_exp;
            }
        }

        /**
         * Experience still missing to the next level.
         */
        public static class LevelBean {
            /**
             * Kept apart from gift_exp, so the gap to the next level is read from the server
             * rather than computed here.
             */
            public String next_level_distance_exp;

            public String getNext_level_distance_exp() {
                return next_level_distance_exp;
            }
        }
    }
}
