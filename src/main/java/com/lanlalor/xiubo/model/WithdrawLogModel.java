/*
 * Holds the withdraw log nested three levels deep: d wraps withdraw_log, which wraps the items
 * list of ItemsBean records. A caller walks getD, getWithdraw_log and getItems in turn, and any
 * level can be null when not set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/withdraw/log.
 */
public class WithdrawLogModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public WithdrawLogBean withdraw_log;

        public WithdrawLogBean getWithdraw_log() {
            return withdraw_log;
        }

        public static class WithdrawLogBean {
            public List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * time is a unix time in seconds, as text.
             */
            public static class ItemsBean {
                /**
                 * time must be parsed to a number and multiplied by 1000 before use as Java
                 * milliseconds, e.g. "60" gives 60000.
                 */
                public String time;
                /**
                 * cash, pay, account and status are all strings, so any sum over cash needs
                 * parsing first.
                 */
                public String cash;
                public String pay;
                public String account;
                public String status;

                public String getTime() {
                    return time;
                }

                public String getCash() {
                    return cash;
                }

                public String getPay() {
                    return pay;
                }

                public String getAccount() {
                    return account;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
