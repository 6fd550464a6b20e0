/*
 * Holds one page of rent-me users: d carries the items list and the pagetotal count, and each
 * ItemsBean is one user card with profile, distance, picture and skill data. Every card field is a
 * string except skills, which is a list, and the getters hand the fields back as they are.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * A page of rent-me users (tag "getRentList").
 */
public class RentListModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public List<ItemsBean> items;
        /**
         * pagetotal reads 0 when not set, and items stays null.
         */
        public int pagetotal;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }

        /**
         * img is a comma separated list of pictures; sex "1" = male; distance in km.
         */
        public static class ItemsBean {
            public String user_id;
            public String nickname;
            public String avatar;
            /**
             * sex is kept as text, so it is compared with the string "1", not the int 1.
             */
            public String sex;
            public String level;
            /**
             * distance is text too, so it needs parsing before any numeric comparison, e.g. "2.5"
             * to 2.5.
             */
            public String distance;
            /**
             * img holds every picture in one string; splitting on commas gives each one, e.g.
             * "a.jpg,b.jpg" yields two entries.
             */
            public String img;
            public String intro;
            /**
             * skill and skill_price are single strings, kept apart from skills, which is a list of
             * names.
             */
            public String skill;
            public String skill_price;
            public List<String> skills;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSex() {
                return sex;
            }

            public String getLevel() {
                return level;
            }

            public String getDistance() {
                return distance;
            }

            public String getImg() {
                return img;
            }

            public String getIntro() {
                return intro;
            }

            public String getSkill() {
                return skill;
            }

            public String getSkill_price() {
                return skill_price;
            }

            public List<String> getSkills() {
                return skills;
            }
        }
    }
}
