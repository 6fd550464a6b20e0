/*
 * Holds a PK history page: d has the summary counts and one ItemsBean per match, with both sides'
 * names and avatars, the winner and the match type.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * PK 记录（/pk/pkv2/log）：total 总场次，victory_times 胜场，consume 累计收益，items 每场记录。
 */
public class PKHisListModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public String total;
        /**
         * Both counts are text, so a win rate needs parsing first. With total "10" and
         * victory_times "4", the rate is 4 / 10 = 40%; guard against a total of "0".
         */
        public String victory_times;
        public String consume;
        public List<ItemsBean> items;

        public String getTotal() {
            return total;
        }

        public String getVictory_times() {
            return victory_times;
        }

        public String getConsume() {
            return consume;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * 一场 PK：user_* 为发起方，to_user_* 为对方；winner 为胜者 user_id，"-1" 为平手；type "1" 为全民PK，其余为好友PK。
         */
        public static class ItemsBean {
            public String user_nickname;
            public String user_avatar;
            public String to_user_id;
            public String to_user_nickname;
            public String to_user_avatar;
            /**
             * Compare this with to_user_id: equal means the opponent won, and "-1" means a draw.
             */
            public String winner;
            /**
             * "1".equals(type) picks the all-player PK; any other value, null included, then
             * counts as a friend PK.
             */
            public String type;

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getTo_user_id() {
                return to_user_id;
            }

            public String getTo_user_nickname() {
                return to_user_nickname;
            }

            public String getTo_user_avatar() {
                return to_user_avatar;
            }

            public String getWinner() {
                return winner;
            }

            public String getType() {
                return type;
            }
        }
    }
}
