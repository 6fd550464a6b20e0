/*
 * Holds the parsed /user/car/index answer: d carries the fields of one vehicle, and each getter
 * returns its field unchanged.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/car/index: one vehicle.
 */
public class CarDetailModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * src is the animation, effect_time the days it lasts, rarity the stars shown.
     */
    public static class DBean {
        public String id;
        public String name;
        public String logo;
        public String src;
        /**
         * The price is kept as the string the server sends, not as a number.
         */
        public String coin;
        /**
         * The numeric grade; level_name holds its display label.
         */
        public int level;
        public String level_name;
        /**
         * The number of days is a string as well and has to be parsed before any arithmetic.
         */
        public String effect_time;
        public String explain;
        /**
         * A float rather than an int, so a value such as 2.5 survives parsing.
         */
        public float rarity;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getSrc() {
            return src;
        }

        public String getCoin() {
            return coin;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getExplain() {
            return explain;
        }

        public float getRarity() {
            return rarity;
        }
    }
}
