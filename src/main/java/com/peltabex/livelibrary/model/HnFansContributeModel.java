/*
 * Holds one page of a ranking response that several ranking lists share. d.rank.items are the
 * ranked users and pagetotal is the page count, while rank_num and text sit beside rank on d and
 * describe the current user. All values are public fields named after the server's keys, and the
 * getters and setters only pass them through.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * 贡献榜 / 主播榜 / 富豪榜（/live/ranking/anchorFans、/live/ranking/anchor、/live/ranking/user、
 * /live/ranking/lastHour）。rank_num 与 text 是当前用户自己的名次和说明。
 */
public class HnFansContributeModel extends BaseResponseModel {

    /**
     * Unset fields are null, so check d and rank before reading items.
     */
    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public RankBean rank;
        /**
         * The rank is kept as text, not a number, so parse it before any comparison or arithmetic.
         */
        public String rank_num;
        public String text;

        public RankBean getRank() {
            return rank;
        }

        public void setRank(RankBean rank) {
            this.rank = rank;
        }

        public String getRank_num() {
            return rank_num;
        }

        public String getText() {
            return text;
        }

        public static class RankBean {

            public List<ItemsBean> items;
            /**
             * Page count; as an int it reads 0 when absent.
             */
            public int pagetotal;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public int getPagetotal() {
                return pagetotal;
            }

            /**
             * live_gift_dot 为贡献值；anchor_is_live 为 "Y" 表示正在直播。
             */
            public static class ItemsBean {
                public String user_id;
                public String user_nickname;
                public String user_avatar;
                /**
                 * The value is text, so parse it to a number before summing or sorting.
                 */
                public String live_gift_dot;
                public String anchor_is_live;

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getLive_gift_dot() {
                    return live_gift_dot;
                }

                public String getAnchor_is_live() {
                    return anchor_is_live;
                }
            }
        }
    }
}
