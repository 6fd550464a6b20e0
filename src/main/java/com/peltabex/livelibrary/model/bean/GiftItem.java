/*
 * Pairs the sender of a gift with the gift record; both nested beans are plain string holders read
 * through getters.
 */
package com.peltabex.livelibrary.model.bean;

/**
 * 主播收到的一条礼物记录：送礼人 user 与礼物 gift（time 为秒级时间戳，consume 为价值）。
 */
public class GiftItem {

    public UserBean user;
    public GiftBean gift;

    public UserBean getUser() {
        return user;
    }

    public GiftBean getGift() {
        return gift;
    }

    public static class UserBean {
        public String user_nickname;
        public String user_avatar;
        public String user_sex;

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

    public static class GiftBean {
        public String live_gift_name;
        /**
         * The gift count is text, so parse it before summing.
         */
        public String live_gift_number;
        /**
         * The value is text, so parse it before adding it to a total.
         */
        public String consume;
        /**
         * Seconds since the epoch, so multiply by 1000 for milliseconds; for example, "60" becomes
         * 60000 ms.
         */
        public String time;

        public String getLive_gift_name() {
            return live_gift_name;
        }

        public String getLive_gift_number() {
            return live_gift_number;
        }

        public String getConsume() {
            return consume;
        }

        public String getTime() {
            return time;
        }
    }
}
