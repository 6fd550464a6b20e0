package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * Invite income (/user/amountrecord/inviteIncreaseCoin): the total and a page of records.
 */
public class HnIncomeDetailsBean {
    public String amount_total;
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

        /**
         * A record: the reward and the user it came from.
         */
        public static class ItemsBean {
            public InviteBean invite;
            public UserBean user;

            public InviteBean getInvite() {
                return invite;
            }

            public UserBean getUser() {
                return user;
            }
        }
    }

    /**
     * time in seconds; reward_type "recharge" or an invite reward; consume the amount.
     */
    public static class InviteBean {
        public String time;
        public String reward_type;
        public String consume;

        public String getTime() {
            return time;
        }

        public String getReward_type() {
            return reward_type;
        }

        public String getConsume() {
            return consume;
        }
    }

    public static class UserBean {
        public String user_nickname;

        public String getUser_nickname() {
            return user_nickname;
        }
    }
}
