/*
 * Holds one page of a live list: items are the live cards, recommend_1 a second list of cards,
 * carousel the banners and pagetotal the page count. Both card lists use the nested ItemsBean, so
 * the same code can read either, and each card can carry an AnTag for its corner picture.
 * Everything is read through getters, and any list is null when not set.
 */
package com.lanlalor.xiubo.model.bean;

import com.lanlalor.xiubo.model.HnBannerModel;
import java.util.List;

/**
 * A page of the live list (home hot list, followed lives, search): items, the recommended lives of the first page,
 * the banner pictures and the page count.
 */
public class HnHomeHotBean {
    public List<ItemsBean> items;
    /**
     * recommend_1 has the same card type as items, so a card from either list is handled alike.
     */
    public List<ItemsBean> recommend_1;
    /**
     * carousel reuses the banner entry type nested in HnBannerModel, so a change to that class
     * changes what this list holds.
     */
    public List<HnBannerModel.DBean.CarouselBean> carousel;
    /**
     * pagetotal is an int and reads 0 when not set.
     */
    public int pagetotal;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<ItemsBean> getRecommend_1() {
        return recommend_1;
    }

    public List<HnBannerModel.DBean.CarouselBean> getCarousel() {
        return carousel;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    /**
     * The corner tag of a live card: picture and its size in dp, as strings.
     */
    public static class AnTag {
        /**
         * Width and height are strings, so each must be parsed before use, e.g. "20" to 20.
         */
        public String live_tag_img;
        public String live_tag_width;
        public String live_tag_height;

        public String getLive_tag_img() {
            return live_tag_img;
        }

        public String getLive_tag_width() {
            return live_tag_width;
        }

        public String getLive_tag_height() {
            return live_tag_height;
        }
    }

    /**
     * A live room card. anchor_is_live is "Y" while on air; anchor_live_pay "2" means a password room.
     */
    public static class ItemsBean {
        /**
         * Every card field is a string except anchor_live_icon_status and anchor_live_tag, so
         * levels, heat or online counts need parsing before any numeric use.
         */
        public String user_id;
        public String user_nickname;
        public String user_avatar;
        public String user_level;
        public String user_intro;
        public String user_profession;
        public String user_follow_total;
        public String user_fans_total;
        /**
         * The category id and name, and the game category's id, name, code and logo, are separate
         * fields; no code here checks that they agree.
         */
        public String anchor_category_id;
        public String anchor_category_name;
        public String anchor_game_category_id;
        public String anchor_game_category_name;
        public String anchor_game_category_code;
        public String anchor_game_category_logo;
        public String anchor_exp;
        public String anchor_level;
        public String anchor_heat;
        /**
         * anchor_is_live is compared as text with String.equals, so "Y" matches while "y" does
         * not.
         */
        public String anchor_is_live;
        /**
         * anchor_live_icon_status is the one int field and reads 0 when not set.
         */
        public int anchor_live_icon_status;
        public String anchor_live_img;
        public String anchor_live_onlines;
        /**
         * anchor_live_pay is text, so the check is against the string "2", not the number.
         */
        public String anchor_live_pay;
        public String anchor_live_title;
        /**
         * anchor_live_tag is a nested object and stays null when the card has none.
         */
        public AnTag anchor_live_tag;
        /**
         * Three play URLs, one per stream format named in the field (flv, m3u8 and rtmp); each is
         * its own string and any can be null.
         */
        public String anchor_live_play_flv;
        public String anchor_live_play_m3u8;
        public String anchor_live_play_rtmp;
        /**
         * anchor_lat and anchor_lng are strings, so a map or distance use parses them to doubles
         * first, e.g. "30.5" to 30.5.
         */
        public String anchor_lat;
        public String anchor_lng;
        public String anchor_local;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public String getAnchor_category_id() {
            return anchor_category_id;
        }

        public String getAnchor_category_name() {
            return anchor_category_name;
        }

        public String getAnchor_game_category_id() {
            return anchor_game_category_id;
        }

        public String getAnchor_game_category_name() {
            return anchor_game_category_name;
        }

        public String getAnchor_game_category_code() {
            return anchor_game_category_code;
        }

        public String getAnchor_game_category_logo() {
            return anchor_game_category_logo;
        }

        public String getAnchor_exp() {
            return anchor_exp;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        public String getAnchor_heat() {
            return anchor_heat;
        }

        public String getAnchor_is_live() {
            return anchor_is_live;
        }

        public int getAnchor_live_icon_status() {
            return anchor_live_icon_status;
        }

        public String getAnchor_live_img() {
            return anchor_live_img;
        }

        public String getAnchor_live_onlines() {
            return anchor_live_onlines;
        }

        public String getAnchor_live_pay() {
            return anchor_live_pay;
        }

        public String getAnchor_live_title() {
            return anchor_live_title;
        }

        public AnTag getAnchor_live_tag() {
            return anchor_live_tag;
        }

        public String getAnchor_live_play_flv() {
            return anchor_live_play_flv;
        }

        public String getAnchor_live_play_m3u8() {
            return anchor_live_play_m3u8;
        }

        public String getAnchor_live_play_rtmp() {
            return anchor_live_play_rtmp;
        }

        public String getAnchor_lat() {
            return anchor_lat;
        }

        public String getAnchor_lng() {
            return anchor_lng;
        }

        public String getAnchor_local() {
            return anchor_local;
        }
    }
}
