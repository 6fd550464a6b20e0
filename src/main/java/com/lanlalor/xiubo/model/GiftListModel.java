/*
 * Holds one parsed page of received or sent gift records: d wraps the items and pagetotal, and
 * every getter returns its field unchanged. The same shape serves both endpoints, so the user_*
 * fields name the other party in either direction.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/amountrecord/myReceived and /mySend: one page of gift records.
 * result stays true unless the server sends "result": false.
 */
public class GiftListModel extends BaseResponseModel {
    /**
     * The initializer runs before parsing, so an answer without a result key still reads as true.
     */
    public boolean result = true;
    public Bean d;

    public boolean isResult() {
        return result;
    }

    public Bean getD() {
        return d;
    }

    public static class Bean {
        public List<GiftItem> items;
        /**
         * An int page count, which lets a caller stop loading more once the requested page reaches
         * it.
         */
        public int pagetotal;

        public List<GiftItem> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        /**
         * One gift record: the other user, the gift, how many, its worth and when (unix seconds).
         */
        public static class GiftItem {
            public String user_id;
            public String user_nickname;
            public String user_avatar;
            public String live_gift_name;
            public String live_gift_logo;
            /**
             * The count, price and time fields are all strings, so any sum or date formatting has
             * to parse them first.
             */
            public String live_gift_number;
            /**
             * The worth of the record as sent, with no unit conversion here.
             */
            public String consume;
            public String time;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getLive_gift_name() {
                return live_gift_name;
            }

            public String getLive_gift_logo() {
                return live_gift_logo;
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
}
