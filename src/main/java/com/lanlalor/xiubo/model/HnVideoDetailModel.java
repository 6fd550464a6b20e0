/*
 * Holds the detail of one short video: d keeps the author, title, price, counts, share link and
 * live state as text, plus the follow and like flags as booleans. Only the three counts and the
 * two flags have setters; the other fields change only by writing the public fields directly.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /video/app/videoDetail.
 */
public class HnVideoDetailModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * Counts are text. anchor_is_live "Y" while the author is live; anchor_live_pay "2" = a paid room.
     */
    public static class DBean {
        public String video_id;
        public String user_id;
        public String user_nickname;
        public String user_avatar;
        public String title;
        public String price;
        /**
         * Counts are strings, so adding one like means parsing "9" to 9, adding 1 and storing "10"
         * through setLike_num.
         */
        public String like_num;
        public String reply_num;
        public String share_num;
        public String share_url;
        public String anchor_is_live;
        public String anchor_live_pay;
        /**
         * Real booleans here, false when unset, unlike the "true"/"false" text of the HnVideoModel
         * items.
         */
        public boolean is_follow;
        public boolean is_like;

        public String getVideo_id() {
            return video_id;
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

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getLike_num() {
            return like_num;
        }

        /**
         * Stores the text as given, with no check that it is a number.
         */
        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getAnchor_is_live() {
            return anchor_is_live;
        }

        public String getAnchor_live_pay() {
            return anchor_live_pay;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        /**
         * Changes only this object; nothing here tells the server.
         */
        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }
    }
}
