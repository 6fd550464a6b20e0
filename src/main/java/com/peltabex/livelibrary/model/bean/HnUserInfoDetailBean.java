/*
 * Plain data holder for one user's profile, filled by the parser through the public fields and
 * read through getters. Flags arrive as strings, except is_black, which is a real boolean. Only
 * is_follow and is_black have setters, so these two are the values a screen can change on this
 * object after a follow or block action without reloading the whole profile.
 */
package com.peltabex.livelibrary.model.bean;

import com.peltabex.livelibrary.model.GuardWeekStar;

import java.io.Serializable;
import java.util.List;

/**
 * 用户详情（用户卡片、用户主页）。is_follow、is_anchor_admin、is_deny_speak、noble_config_avatar_frame
 * 取 "Y"/"N"；user_sex "1" 为男；user_register_time 为秒级时间戳；is_black 表示已被当前用户拉黑。
 * 作为 "userInfo" 放进更多操作对话框的参数，所以可序列化。
 */
public class HnUserInfoDetailBean implements Serializable {
    public String user_id;
    public String user_nickname;
    public String user_avatar;
    public String user_sex;
    public String user_level;
    public String anchor_level;
    public String user_vid;
    public String user_intro;
    public String user_birth;
    public String user_home_town;
    public String user_constellation;
    public String user_profession;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a Java Date or comparing with
     * System.currentTimeMillis().
     */
    public String user_register_time;
    public String user_fans_total;
    public String user_follow_total;
    public String guard_num;
    /**
     * Compare as "Y".equals(is_follow) so a missing value (null) reads as not followed instead of
     * throwing.
     */
    public String is_follow;
    public String is_anchor_admin;
    public String is_deny_speak;
    public String is_online;
    public String share_url;
    public String noble_config_id;
    public String noble_config_logo;
    public String noble_config_logo_small;
    public String noble_config_avatar_frame;
    public String noble_config_avatar_frame_img;
    /**
     * A primitive, so it is false until the parser or setIs_black sets it.
     */
    public boolean is_black;
    /**
     * Whatever objects land in guard_week_star, my_achieves and rank must themselves be
     * Serializable, or serializing this bean fails with NotSerializableException.
     */
    public GuardWeekStar guard_week_star;
    public List<Achieve> my_achieves;
    /**
     * Entries are UserInfoRank, which is Serializable as well.
     */
    public List<UserInfoRank> rank;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getUser_vid() {
        return user_vid;
    }

    public String getUser_intro() {
        return user_intro;
    }

    public String getUser_birth() {
        return user_birth;
    }

    public String getUser_home_town() {
        return user_home_town;
    }

    public String getUser_constellation() {
        return user_constellation;
    }

    public String getUser_profession() {
        return user_profession;
    }

    public String getUser_register_time() {
        return user_register_time;
    }

    public String getUser_fans_total() {
        return user_fans_total;
    }

    public String getUser_follow_total() {
        return user_follow_total;
    }

    public String getGuard_num() {
        return guard_num;
    }

    public String getIs_follow() {
        return is_follow;
    }

    /**
     * Changes this instance in place, so every holder of the same object sees the new follow
     * state.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_anchor_admin() {
        return is_anchor_admin;
    }

    public String getIs_deny_speak() {
        return is_deny_speak;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getNoble_config_id() {
        return noble_config_id;
    }

    public String getNoble_config_logo_small() {
        return noble_config_logo_small;
    }

    public String getNoble_config_avatar_frame() {
        return noble_config_avatar_frame;
    }

    public String getNoble_config_avatar_frame_img() {
        return noble_config_avatar_frame_img;
    }

    public boolean isIs_black() {
        return is_black;
    }

    public void setIs_black(boolean is_black) {
        this.is_black = is_black;
    }

    public GuardWeekStar getGuard_week_star() {
        return guard_week_star;
    }

    public List<Achieve> getMy_achieves() {
        return my_achieves;
    }

    public List<UserInfoRank> getRank() {
        return rank;
    }
}
