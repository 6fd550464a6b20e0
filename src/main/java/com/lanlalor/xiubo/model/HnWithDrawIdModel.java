/*
 * Holds what a withdraw screen reads: d pairs the user's payout account and withdrawable cash with
 * the withdraw rules, which are an int minimum, an int maximum and a fee tip. Getters return the
 * fields as stored.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/withdraw/index: the account to pay out to and the withdraw limits.
 */
public class HnWithDrawIdModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public UserBean user;
        public WithDrawBean withDraw;

        public UserBean getUser() {
            return user;
        }

        public WithDrawBean getWithDraw() {
            return withDraw;
        }

        /**
         * cash is the amount that can be withdrawn; pay the payout channel of account.
         */
        public static class UserBean {
            public String account;
            /**
             * Text, while the limits are ints, so cash is parsed before comparing, e.g. "150.5" is
             * over a maximum of 100.
             */
            public String cash;
            public String pay;

            public String getAccount() {
                return account;
            }

            public String getCash() {
                return cash;
            }

            public String getPay() {
                return pay;
            }
        }

        public static class WithDrawBean {
            /**
             * Both stay 0 when unset, which leaves an empty range above 0.
             */
            public int min_amount;
            public int max_amount;
            /**
             * Shown as given; no amount is computed from it here.
             */
            public String fee_tip;

            public int getMin_amount() {
                return min_amount;
            }

            public int getMax_amount() {
                return max_amount;
            }

            public String getFee_tip() {
                return fee_tip;
            }
        }
    }
}
