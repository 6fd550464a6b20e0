/*
 * Holds a list of mini videos in d, each with title, detail, cover, play and share addresses,
 * duration, counts and a collect flag, all as text. Only is_collect has a setter, so it can be
 * flipped on this object alone. Serialization makes a new object, so a change to is_collect on a
 * deserialized item does not reach the original.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /microvideo/video/index and /myVideo.
 */
public class MiniVideoModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * Unlike most list models here it has no page count, so this object alone cannot tell
         * whether more pages exist.
         */
        public List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * duration in seconds, counts as text; is_collect "1" when collected. Serializable: it is an Intent extra.
         */
        public static class ItemsBean implements Serializable {
            public String id;
            public String title;
            public String detail;
            public String cover;
            public String play_url;
            public String share_url;
            /**
             * In seconds as text, e.g. "125" is 2 minutes 5 seconds once parsed and split by 60.
             */
            public String duration;
            public String play_num;
            public String comment_num;
            /**
             * Checked against "1"; null when unset.
             */
            public String is_collect;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getCover() {
                return cover;
            }

            public String getPlay_url() {
                return play_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getDuration() {
                return duration;
            }

            public String getPlay_num() {
                return play_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }
        }
    }
}
