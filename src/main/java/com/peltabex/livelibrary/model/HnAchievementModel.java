/*
 * Holds the achievement ranking response: the payload d wraps rank, whose items list one ranked
 * user each and whose pagetotal gives the number of pages. Every value is a public field named
 * after the server's key. The getters and setters only read or replace those fields, so nothing is
 * computed or checked here.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * 成就榜（/live/ranking/achievement）。
 */
public class HnAchievementModel extends BaseResponseModel {

    /**
     * Unset reference fields are null, so walk d, rank and items with null checks before reading a
     * user.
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

        public RankBean getRank() {
            return rank;
        }

        public void setRank(RankBean rank) {
            this.rank = rank;
        }

        public static class RankBean {

            public List<ItemsBean> items;
            /**
             * Page count; as an int it reads 0 when never set.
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
             * anchor_is_live 为 "Y" 表示正在直播。
             */
            public static class ItemsBean {
                public String user_id;
                public String user_nickname;
                public String user_avatar;
                /**
                 * The level is text, not a number, so parse it before comparing two users.
                 */
                public String achieve_level;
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

                public String getAchieve_level() {
                    return achieve_level;
                }

                public String getAnchor_is_live() {
                    return anchor_is_live;
                }
            }
        }
    }
}
