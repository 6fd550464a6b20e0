/*
 * Holds a page of earning records: d carries the sum of all records as text and the list of items,
 * each naming the user, the amount spent and when. All values stay strings, so any arithmetic or
 * date formatting falls to the reader.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of the earning records (/user/amountrecord/playbackConsumeDot, chatConsumeDot, videoConsumeDot, videoConsumeCoin).
 */
public class HnLiveBackEarnModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public String amount_total;
        public List<ItemsBean> items;

        public String getAmount_total() {
            return amount_total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * time is a unix time in seconds, as text.
         */
        public static class ItemsBean {
            public String user_nickname;
            public String consume;
            /**
             * In seconds, so a Java Date needs the value times 1000, e.g. "60" is 60000 ms after
             * the epoch.
             */
            public String time;

            public String getUser_nickname() {
                return user_nickname;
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
