/*
 * Data holder for one guard or fan entry: user profile strings, anchor and guard ids, remaining
 * and expiry times, and two int guard fields. It also carries an int item_type that can be
 * compared with the two item type constants. The fields are public, and most of them have plain
 * accessors that apply no checks or defaults.
 */
package com.peltabex.livelibrary.model.bean;

public class GuardFans {

    public String user_id;
    public String user_avatar;
    public String user_nickname;
    public String user_sex;
    public String user_level;
    public String user_intro;
    public String anchor_id;
    public String guard_id;
    public String remain_time;
    public String anchor_is_live;
    public String live_gift_dot;
    public String ljpb;
    /**
     * Boxed Long, so an unset expiry is null rather than 0. Unboxing the getter's result into a
     * long would throw NullPointerException in that case.
     */
    public Long expire_time;
    /**
     * Primitive ints, so both read 0 when never assigned.
     */
    public int guard_level_id;
    public int user_guard;
    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    /**
     * anchor_is_live, guard_level_id and expire_time have getters but no setters, so they can only
     * be assigned through their public fields.
     */
    public String getAnchor_is_live() {
        return anchor_is_live;
    }

    public int getGuard_level_id() {
        return guard_level_id;
    }

    public int getUser_guard() {
        return user_guard;
    }

    public void setUser_guard(int user_guard) {
        this.user_guard = user_guard;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getLjpb() {
        return ljpb;
    }

    public void setLjpb(String ljpb) {
        this.ljpb = ljpb;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_intro() {
        return user_intro;
    }

    public void setUser_intro(String user_intro) {
        this.user_intro = user_intro;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public Long getExpire_time() {
        return expire_time;
    }

    public String getLive_gift_dot() {
        return live_gift_dot;
    }

    public void setLive_gift_dot(String live_gift_dot) {
        this.live_gift_dot = live_gift_dot;
    }

    /**
     * The two type values are -1 and 0. Because item_type defaults to 0, an instance whose type is
     * never set matches ITEM_TYPE_2.
     */
    public final static int ITEM_TYPE_1 = -1;//条目类型1
    public final static int ITEM_TYPE_2 = 0;//条目类型2
    public int item_type;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
