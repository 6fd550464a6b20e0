/*
 * Holds the detail of one schedule order: d joins the RentOrder, its list of OrderTimeLine entries
 * and the other user's card in a single answer. Each part is read through its own getter and is
 * null when not set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.OrderTimeLine;
import com.lanlalor.xiubo.model.bean.RentOrder;
import java.util.ArrayList;

/**
 * One rent order with its history and the other user (tag "getScheduleDetail").
 */
public class ScheduleOrderModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public RentOrder order;
        /**
         * timelines is an ArrayList of OrderTimeLine entries that make up the order's history.
         */
        public ArrayList<OrderTimeLine> timelines;
        public User user;

        public RentOrder getOrder() {
            return order;
        }

        public ArrayList<OrderTimeLine> getTimelines() {
            return timelines;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * skills is the skill names as one text.
     */
    public static class User {
        /**
         * Every field of User is a string, level and sex included, so a numeric use needs parsing
         * first; User sits under ScheduleOrderModel, not DBean.
         */
        public String avatar;
        public String nickname;
        public String sex;
        public String level;
        public String skills;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getLevel() {
            return level;
        }

        public String getSkills() {
            return skills;
        }
    }
}
