/*
 * Holds one parsed page of anchors open for a private video chat: d wraps the items and pagetotal,
 * and each anchor's fields are read through getters that return them unchanged.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Anchors open for a private video chat.
 */
public class HnHomeFastChatModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<ItemsBean> items;
        /**
         * An int page count that a caller can compare with the current page to stop paging.
         */
        public int pagetotal;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        /**
         * anchor_chat_status "0" = free, "1"/"2" = busy or in a chat.
         */
        public static class ItemsBean {
            public String user_id;
            public String user_nickname;
            public String user_avatar;
            public String user_intro;
            /**
             * The level comes as a string and needs parsing for any numeric comparison.
             */
            public String anchor_level;
            /**
             * A string; a caller compares it with "0" to tell a free anchor from a busy one.
             */
            public String anchor_chat_status;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public String getAnchor_level() {
                return anchor_level;
            }

            public String getAnchor_chat_status() {
                return anchor_chat_status;
            }
        }
    }
}
