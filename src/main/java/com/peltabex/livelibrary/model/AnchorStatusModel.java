/*
 * A response model whose d payload wraps one anchor record made entirely of String fields. It
 * extends BaseResponseModel, so it carries the shared response fields next to d. Nothing here
 * parses, validates or converts a value; every accessor only reads or writes its field.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

public class AnchorStatusModel extends BaseResponseModel implements Serializable {


    /**
     * Stays null until it is set, so callers must check it before reaching the anchor.
     */
    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Holds only the anchor object, and that object also stays null until it is set.
     */
    public static class DBean {

        public AnchorBean anchor;

        public AnchorBean getAnchor() {
            return anchor;
        }

        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        /**
         * The fields are public as well as having accessors, so code can write them directly and
         * skip the setters without any difference in behaviour.
         */
        public static class AnchorBean {

            /**
             * Every field is a String, including ones whose names point to numbers, levels, totals
             * or coordinates. Callers must do their own parsing and handle null or text that is
             * not a number.
             */
            public String anchor_id;
            public String user_id;
            public String anchor_exp;
            public String anchor_level;
            public String anchor_category_id;
            public String anchor_category_name;
            /**
             * The live and forbid flags are kept as raw strings, so comparisons must use the exact
             * text the response sends rather than a boolean.
             */
            public String anchor_is_live;
            public String anchor_is_forbid;
            /**
             * The time fields are strings as well, so any arithmetic or formatting needs an
             * explicit conversion first.
             */
            public String anchor_forbid_time;
            public String anchor_hot_time;
            public String anchor_last_live_time;
            /**
             * Totals and counts such as live totals, likes and online numbers are not summed or
             * checked here, and an absent value stays null.
             */
            public String anchor_live_total;
            public String anchor_live_isrobot_total;
            public String anchor_live_like_total;
            public String anchor_live_time_total;
            public String anchor_ranking;
            public String anchor_live_log_number;
            public String anchor_live_onlines;
            public String anchor_live_title;
            public String anchor_live_img;
            public String anchor_local;
            /**
             * Latitude and longitude are kept as strings. Converting them to numbers is left to
             * the code that uses them.
             */
            public String anchor_lat;
            public String anchor_lng;
            public String anchor_live_pay;
            /**
             * One push address and three playback address fields are kept side by side. Nothing
             * here picks one of them or checks that they are consistent.
             */
            public String anchor_live_push_url;
            public String anchor_live_play_rtmp;
            public String anchor_live_play_flv;
            public String anchor_live_play_m3u8;
            public String anchor_create_time;
            public String anchor_update_time;
            public String anchor_type;
            /**
             * Kept as a raw code string. A similarly named status on the live-room info bean is
             * matched in AudLiveManager.setPkBean against codes 0 to 5, where an unmatched code
             * changes no PK state.
             */
            public String anchor_pk_status;
            /**
             * The dot and guard-count fields are strings too, so any sum or comparison must parse
             * them first.
             */
            public String anchor_dot;
            public String anchor_interval_dot;
            public String anchor_guard_num;


            /**
             * The accessor pairs from here on mirror the fields one to one, with no defaults,
             * trimming or null handling.
             */
            public String getAnchor_id() {
                return anchor_id;
            }

            public void setAnchor_id(String anchor_id) {
                this.anchor_id = anchor_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAnchor_exp() {
                return anchor_exp;
            }

            public void setAnchor_exp(String anchor_exp) {
                this.anchor_exp = anchor_exp;
            }

            public String getAnchor_level() {
                return anchor_level;
            }

            public void setAnchor_level(String anchor_level) {
                this.anchor_level = anchor_level;
            }

            public String getAnchor_category_id() {
                return anchor_category_id;
            }

            public void setAnchor_category_id(String anchor_category_id) {
                this.anchor_category_id = anchor_category_id;
            }

            public String getAnchor_category_name() {
                return anchor_category_name;
            }

            public void setAnchor_category_name(String anchor_category_name) {
                this.anchor_category_name = anchor_category_name;
            }

            public String getAnchor_is_live() {
                return anchor_is_live;
            }

            public void setAnchor_is_live(String anchor_is_live) {
                this.anchor_is_live = anchor_is_live;
            }

            public String getAnchor_is_forbid() {
                return anchor_is_forbid;
            }

            public void setAnchor_is_forbid(String anchor_is_forbid) {
                this.anchor_is_forbid = anchor_is_forbid;
            }

            public String getAnchor_forbid_time() {
                return anchor_forbid_time;
            }

            public void setAnchor_forbid_time(String anchor_forbid_time) {
                this.anchor_forbid_time = anchor_forbid_time;
            }

            public String getAnchor_hot_time() {
                return anchor_hot_time;
            }

            public void setAnchor_hot_time(String anchor_hot_time) {
                this.anchor_hot_time = anchor_hot_time;
            }

            public String getAnchor_last_live_time() {
                return anchor_last_live_time;
            }

            public void setAnchor_last_live_time(String anchor_last_live_time) {
                this.anchor_last_live_time = anchor_last_live_time;
            }

            public String getAnchor_live_total() {
                return anchor_live_total;
            }

            public void setAnchor_live_total(String anchor_live_total) {
                this.anchor_live_total = anchor_live_total;
            }

            public String getAnchor_live_isrobot_total() {
                return anchor_live_isrobot_total;
            }

            public void setAnchor_live_isrobot_total(String anchor_live_isrobot_total) {
                this.anchor_live_isrobot_total = anchor_live_isrobot_total;
            }

            public String getAnchor_live_like_total() {
                return anchor_live_like_total;
            }

            public void setAnchor_live_like_total(String anchor_live_like_total) {
                this.anchor_live_like_total = anchor_live_like_total;
            }

            public String getAnchor_live_time_total() {
                return anchor_live_time_total;
            }

            public void setAnchor_live_time_total(String anchor_live_time_total) {
                this.anchor_live_time_total = anchor_live_time_total;
            }

            public String getAnchor_ranking() {
                return anchor_ranking;
            }

            public void setAnchor_ranking(String anchor_ranking) {
                this.anchor_ranking = anchor_ranking;
            }

            public String getAnchor_live_log_number() {
                return anchor_live_log_number;
            }

            public void setAnchor_live_log_number(String anchor_live_log_number) {
                this.anchor_live_log_number = anchor_live_log_number;
            }

            public String getAnchor_live_onlines() {
                return anchor_live_onlines;
            }

            public void setAnchor_live_onlines(String anchor_live_onlines) {
                this.anchor_live_onlines = anchor_live_onlines;
            }

            public String getAnchor_live_title() {
                return anchor_live_title;
            }

            public void setAnchor_live_title(String anchor_live_title) {
                this.anchor_live_title = anchor_live_title;
            }

            public String getAnchor_live_img() {
                return anchor_live_img;
            }

            public void setAnchor_live_img(String anchor_live_img) {
                this.anchor_live_img = anchor_live_img;
            }

            public String getAnchor_local() {
                return anchor_local;
            }

            public void setAnchor_local(String anchor_local) {
                this.anchor_local = anchor_local;
            }

            public String getAnchor_lat() {
                return anchor_lat;
            }

            public void setAnchor_lat(String anchor_lat) {
                this.anchor_lat = anchor_lat;
            }

            public String getAnchor_lng() {
                return anchor_lng;
            }

            public void setAnchor_lng(String anchor_lng) {
                this.anchor_lng = anchor_lng;
            }

            public String getAnchor_live_pay() {
                return anchor_live_pay;
            }

            public void setAnchor_live_pay(String anchor_live_pay) {
                this.anchor_live_pay = anchor_live_pay;
            }

            public String getAnchor_live_push_url() {
                return anchor_live_push_url;
            }

            public void setAnchor_live_push_url(String anchor_live_push_url) {
                this.anchor_live_push_url = anchor_live_push_url;
            }

            public String getAnchor_live_play_rtmp() {
                return anchor_live_play_rtmp;
            }

            public void setAnchor_live_play_rtmp(String anchor_live_play_rtmp) {
                this.anchor_live_play_rtmp = anchor_live_play_rtmp;
            }

            public String getAnchor_live_play_flv() {
                return anchor_live_play_flv;
            }

            public void setAnchor_live_play_flv(String anchor_live_play_flv) {
                this.anchor_live_play_flv = anchor_live_play_flv;
            }

            public String getAnchor_live_play_m3u8() {
                return anchor_live_play_m3u8;
            }

            public void setAnchor_live_play_m3u8(String anchor_live_play_m3u8) {
                this.anchor_live_play_m3u8 = anchor_live_play_m3u8;
            }

            public String getAnchor_create_time() {
                return anchor_create_time;
            }

            public void setAnchor_create_time(String anchor_create_time) {
                this.anchor_create_time = anchor_create_time;
            }

            public String getAnchor_update_time() {
                return anchor_update_time;
            }

            public void setAnchor_update_time(String anchor_update_time) {
                this.anchor_update_time = anchor_update_time;
            }

            public String getAnchor_type() {
                return anchor_type;
            }

            public void setAnchor_type(String anchor_type) {
                this.anchor_type = anchor_type;
            }

            /**
             * Returns the stored code unchanged. Callers comparing it with literals should put the
             * literal first or check for null, because the field may be unset.
             */
            public String getAnchor_pk_status() {
                return anchor_pk_status;
            }

            public void setAnchor_pk_status(String anchor_pk_status) {
                this.anchor_pk_status = anchor_pk_status;
            }

            public String getAnchor_dot() {
                return anchor_dot;
            }

            public void setAnchor_dot(String anchor_dot) {
                this.anchor_dot = anchor_dot;
            }

            public String getAnchor_interval_dot() {
                return anchor_interval_dot;
            }

            public void setAnchor_interval_dot(String anchor_interval_dot) {
                this.anchor_interval_dot = anchor_interval_dot;
            }

            /**
             * The last accessor pair. Each getter returns exactly what the matching setter or a
             * direct field write stored most recently.
             */
            public String getAnchor_guard_num() {
                return anchor_guard_num;
            }

            public void setAnchor_guard_num(String anchor_guard_num) {
                this.anchor_guard_num = anchor_guard_num;
            }
        }
    }
}
