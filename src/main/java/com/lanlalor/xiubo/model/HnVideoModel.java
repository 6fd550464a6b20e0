/*
 * Holds a page of short videos: d carries the items, the page count and the total across all
 * pages. Each item stores the cover, play address, author, status and counts as text, plus
 * vote_num and needPay as primitives. It also has setters for the fields a screen may overwrite in
 * place. Items are Serializable, so they can be copied into a Bundle and come back as new objects.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /video/app/list: a page of short videos.
 */
public class HnVideoModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<ItemsBean> items;
        /**
         * The number of pages, 0 when unset, while total counts videos, e.g. 45 videos split into
         * pages of 20 would give 3 here and 45 in total.
         */
        public int pagetotal;
        /** The number of videos of the list (all pages). */
        public int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        /**
         * Counts are text. status "P" = under review, "N" = refused. is_follow, is_like and is_join_vote are "true"/"false".
         * create_time is a unix time in seconds. Serializable: lists of them go through Bundles.
         */
        public static class ItemsBean implements Serializable {
            public String id;
            public String category_id;
            public String cover;
            public String play_url;
            public String title;
            public String topic;
            public String user_avatar;
            public String user_nickname;
            /**
             * In seconds, so a Java Date needs the value times 1000, e.g. "1" is 1000 ms after the
             * epoch.
             */
            public String create_time;
            /**
             * Compared with "P" or "N"; any other value, null included, matches neither.
             */
            public String status;
            /**
             * Text counts, so showing one more view means parsing, adding 1 and storing through
             * setWatch_num, e.g. "99" becomes "100".
             */
            public String watch_num;
            public String like_num;
            public String reply_num;
            public String share_num;
            /**
             * The flags are text, so the test is equality with "true"; Boolean.parseBoolean gives
             * false for null or any other value.
             */
            public String is_follow;
            public String is_like;
            public String is_join_vote;
            /**
             * An int, 0 when unset, with a setter so a vote can raise it in place.
             */
            public int vote_num;
            /**
             * Has no setter and starts false; only a direct write to the public field changes it.
             */
            public boolean needPay;

            public String getId() {
                return id;
            }

            /**
             * Setters replace the field without any check and leave the other fields alone.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTopic() {
                return topic;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }

            public String getWatch_num() {
                return watch_num;
            }

            public void setWatch_num(String watch_num) {
                this.watch_num = watch_num;
            }

            public String getLike_num() {
                return like_num;
            }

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

            public String getIs_follow() {
                return is_follow;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getIs_join_vote() {
                return is_join_vote;
            }

            public int getVote_num() {
                return vote_num;
            }

            public void setVote_num(int vote_num) {
                this.vote_num = vote_num;
            }

            public boolean isNeedPay() {
                return needPay;
            }
        }
    }
}
