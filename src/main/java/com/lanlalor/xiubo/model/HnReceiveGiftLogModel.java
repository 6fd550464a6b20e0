/*
 * Holds the union's gift income: d gives the total as text and record_list, whose items each pair
 * a gift record with a user. A record is read by walking d, record_list, items, then gift or user,
 * and any level left unset is null.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/amountrecord/groupIncreaseDot: gifts received by the union.
 */
public class HnReceiveGiftLogModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public String amount_total;
        /**
         * Adds a level between d and the list, so readers go through getRecord_list().getItems().
         */
        public RecordListBean record_list;

        public String getAmount_total() {
            return amount_total;
        }

        public RecordListBean getRecord_list() {
            return record_list;
        }

        public static class RecordListBean {
            public List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                /**
                 * Either part may be null when absent, so both are checked before use.
                 */
                public GiftBean gift;
                public UserBean user;

                public GiftBean getGift() {
                    return gift;
                }

                public UserBean getUser() {
                    return user;
                }

                /**
                 * Every gift value is text, including the count, dot value, rate and time, so any
                 * sum or product needs parsing first.
                 */
                public static class GiftBean {
                    public String live_gift_name;
                    public String live_gift_number;
                    public String live_gift_dot;
                    public String consume;
                    public String income_rate;
                    public String time;

                    public String getLive_gift_name() {
                        return live_gift_name;
                    }

                    public String getLive_gift_number() {
                        return live_gift_number;
                    }

                    public String getLive_gift_dot() {
                        return live_gift_dot;
                    }

                    public String getConsume() {
                        return consume;
                    }

                    public String getIncome_rate() {
                        return income_rate;
                    }

                    public String getTime() {
                        return time;
                    }
                }

                /**
                 * Only the nickname is carried for the user of a record.
                 */
                public static class UserBean {
                    public String user_nickname;

                    public String getUser_nickname() {
                        return user_nickname;
                    }
                }
            }
        }
    }
}
