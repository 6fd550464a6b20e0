/*
 * Holds a page of short video comments: d carries the items and the page count. Each item gives
 * the comment id, its author's id, nickname and avatar, the text and the creation time, all as
 * strings returned as stored.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /video/app/addReply and the comment list of a short video.
 */
public class HnVideoCommModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<ItemsBean> items;
        /**
         * Left at 0 when absent, which a pager would read as no pages.
         */
        public int pagetotal;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        public static class ItemsBean {
            /**
             * The comment's own id, separate from user_id, which names its author.
             */
            public String id;
            public String user_id;
            public String user_nickname;
            public String user_avatar;
            public String content;
            public String create_time;

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
