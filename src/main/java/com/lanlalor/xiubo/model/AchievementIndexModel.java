/*
 * Response model whose d payload describes one user's achievements. It holds the user's avatar and
 * nickname, the achievement name and level, total and held experience, a badge string, and two
 * lists of AchievementBean. The nested DBean pairs each public field with a plain getter and
 * setter, so callers may read or write the data either way and get the same value.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.AchievementBean;
import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

public class AchievementIndexModel extends BaseResponseModel {

    /**
     * Null until setD or a direct assignment fills it, so callers should check it before reading
     * any nested field.
     */
    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public String user_avatar;
        public String user_nickname;
        public String achievement_name;
        public String achieve_level;
        /**
         * Experience values are kept as strings. Any arithmetic on them, such as a ratio of
         * have_exp to total_exp, needs parsing first, and a non-numeric or null value makes that
         * parse fail.
         */
        public String total_exp;
        public String have_exp;
        public String achieve_badge;
        /**
         * badge_list and my_achieves are separate lists of the same element type. Either may be
         * null if it was never set, so iterate only after a null check.
         */
        public ArrayList<AchievementBean> badge_list;
        public ArrayList<AchievementBean> my_achieves;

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

        public String getAchievement_name() {
            return achievement_name;
        }

        public void setAchievement_name(String achievement_name) {
            this.achievement_name = achievement_name;
        }

        public String getAchieve_level() {
            return achieve_level;
        }

        public void setAchieve_level(String achieve_level) {
            this.achieve_level = achieve_level;
        }

        public String getTotal_exp() {
            return total_exp;
        }

        public void setTotal_exp(String total_exp) {
            this.total_exp = total_exp;
        }

        public String getHave_exp() {
            return have_exp;
        }

        public void setHave_exp(String have_exp) {
            this.have_exp = have_exp;
        }

        public String getAchieve_badge() {
            return achieve_badge;
        }

        public void setAchieve_badge(String achieve_badge) {
            this.achieve_badge = achieve_badge;
        }

        public ArrayList<AchievementBean> getBadge_list() {
            return badge_list;
        }

        public void setBadge_list(ArrayList<AchievementBean> badge_list) {
            this.badge_list = badge_list;
        }

        public ArrayList<AchievementBean> getMy_achieves() {
            return my_achieves;
        }

        public void setMy_achieves(ArrayList<AchievementBean> my_achieves) {
            this.my_achieves = my_achieves;
        }
    }


}
