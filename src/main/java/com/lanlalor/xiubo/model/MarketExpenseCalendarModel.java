/*
 * Holds a page of market purchases: d carries the items and the page count. Each item gives the
 * kind, name and logo of what was bought, the recipient, the coin price and the time.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/store/consumeRecord: what the user bought in the props market.
 */
public class MarketExpenseCalendarModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<ItemsBean> items;
        /**
         * 0 when unset.
         */
        public int pagetotal;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        /**
         * source_type "1" = a vehicle, otherwise a pretty account; recipient_nickname is set when it was a present.
         */
        public static class ItemsBean {
            /**
             * Text, so the test is "1".equals(source_type), which is false for null.
             */
            public String source_type;
            public String source_name;
            public String source_logo;
            /**
             * Only the nickname is kept; no user id comes with it.
             */
            public String recipient_nickname;
            /**
             * The price as text, e.g. "300" parses to 300 coins.
             */
            public String coin;
            public String create_time;

            public String getSource_type() {
                return source_type;
            }

            public String getSource_name() {
                return source_name;
            }

            public String getSource_logo() {
                return source_logo;
            }

            public String getRecipient_nickname() {
                return recipient_nickname;
            }

            public String getCoin() {
                return coin;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
