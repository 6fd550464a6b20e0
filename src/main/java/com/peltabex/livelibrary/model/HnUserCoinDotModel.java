/*
 * Holds the balance response: d.user carries the coin balance and its money value as strings.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 余额（/user/profile/balance）：user_coin 金币，dot_to_money 折合的金额。
 */
public class HnUserCoinDotModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Null until set, so check it before reading the balance.
         */
        public UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            public String user_coin;
            /**
             * The value is text as sent, so parse it before doing math with it.
             */
            public String dot_to_money;

            public String getUser_coin() {
                return user_coin;
            }

            public String getDot_to_money() {
                return dot_to_money;
            }
        }
    }
}
