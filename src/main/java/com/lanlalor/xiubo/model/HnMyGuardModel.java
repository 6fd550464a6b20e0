/*
 * Holds the guarded anchors: d carries a count and the list of anchors, each with id, nickname and
 * avatar. Getters return the values unchanged.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * The anchors the user guards.
 */
public class HnMyGuardModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * total is handed on as the page total of the list.
     */
    public static class DBean {
        /**
         * Stays 0 when unset; it is an int, unlike the text counts of the video models.
         */
        public int total;
        public List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            public String anchor_id;
            public String user_nickname;
            public String user_avatar;

            public String getAnchor_id() {
                return anchor_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }
    }
}
