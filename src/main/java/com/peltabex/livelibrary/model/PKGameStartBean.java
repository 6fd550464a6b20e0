/*
 * Holds the data for one PK round: an action string, blue and red values with their dot values and
 * user lists, timing values, a push URL, the initiating user's id, avatar and nickname, and ids
 * for the event, the PK and its log. All fields are public and have getters and setters. The only
 * logic lies in getNow, which substitutes "0" for an empty value, and in toString, which prints
 * every field except event_id and pk_id. PKAllRequestModel uses this class as its payload type.
 */
package com.peltabex.livelibrary.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 主播pk设置基础数据
 */

public class PKGameStartBean {

    /**
     * action : pk_start
     * blue : 0
     * end_pk_times : 0
     * max_end_times : 3
     * pk_count_down : 30
     * pk_time : 6
     * pk_wait_time : 30
     * red : 0
     * start_time : 0
     */
    public String event_id;
    public String pk_id;
    public String blue_dot;
    public String red_dot;
    /**
     * Both user lists stay null until assigned, so check for null before iterating.
     */
    public List<String> blue_user;
    public List<String> red_user;
    public String action;
    public String blue;
    public String end_pk_times;
    public String max_end_times;
    public String pk_count_down;
    public String pk_time;
    /**
     * pk_wait_time is the only int among the timing fields; pk_count_down, pk_time, end_pk_times
     * and max_end_times are Strings. So only this field defaults to 0 when missing, while the
     * others default to null.
     */
    public int pk_wait_time;
    public String push_url;
    public String red;
    public String start_time;
    /**
     * now is stored raw. Read it through getNow to get "0" in place of null or an empty string.
     */
    public String now;
    public String user_id;
    public String user_avatar;
    public String user_nickname;
    public String pk_log_id;
    /*"action":"pk_start"//新的PK开始
        user_id:发起PK的主播用户id
        user_avatar:发起PK的主播头像
        user_nickname:发起PK的主播昵称
        "blue":"蓝方用户id"
        "red":"红方用户id"
        "start_time":"开始时间"
        "pk_count_down":"PK倒计时"
        "pk_wait_time":"决策时间"
        "pk_time":"PK时间"
        "max_end_times":"PK失败最大次数"
        "end_pk_times":"当前PK失败次数
        pk_log_id:pk记录id*/


    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getBlue_dot() {
        return blue_dot;
    }

    public void setBlue_dot(String blue_dot) {
        this.blue_dot = blue_dot;
    }

    public String getRed_dot() {
        return red_dot;
    }

    public void setRed_dot(String red_dot) {
        this.red_dot = red_dot;
    }

    public List<String> getBlue_user() {
        return blue_user;
    }

    public void setBlue_user(List<String> blue_user) {
        this.blue_user = blue_user;
    }

    public List<String> getRed_user() {
        return red_user;
    }

    public void setRed_user(List<String> red_user) {
        this.red_user = red_user;
    }

    public String getPk_log_id() {
        return pk_log_id;
    }

    public void setPk_log_id(String pk_log_id) {
        this.pk_log_id = pk_log_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBlue() {
        return blue;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public String getEnd_pk_times() {
        return end_pk_times;
    }

    public void setEnd_pk_times(String end_pk_times) {
        this.end_pk_times = end_pk_times;
    }

    public String getMax_end_times() {
        return max_end_times;
    }

    public void setMax_end_times(String max_end_times) {
        this.max_end_times = max_end_times;
    }

    public String getPk_count_down() {
        return pk_count_down;
    }

    public void setPk_count_down(String pk_count_down) {
        this.pk_count_down = pk_count_down;
    }

    public String getPk_time() {
        return pk_time;
    }

    public void setPk_time(String pk_time) {
        this.pk_time = pk_time;
    }

    public int getPk_wait_time() {
        return pk_wait_time;
    }

    public void setPk_wait_time(int pk_wait_time) {
        this.pk_wait_time = pk_wait_time;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one yields "0". For example, now =
     * null returns "0", and now = "42" returns "42". A non-empty, non-numeric string is passed
     * through unchanged, so a caller that parses the result still needs to handle a bad format.
     */
    public String getNow() {
        return TextUtils.isEmpty(now)?"0":now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * The output leaves out event_id and pk_id and prints the raw now field. An empty now
     * therefore shows as '' or 'null' here, even though getNow would return "0". pk_wait_time is
     * printed without quotes because it is an int.
     */
    @Override
    public String toString() {
        return "PKGameStartBean{" +
                "action='" + action + '\'' +
                ", blue='" + blue + '\'' +
                ", red='" + red + '\'' +
                ", end_pk_times='" + end_pk_times + '\'' +
                ", max_end_times='" + max_end_times + '\'' +
                ", pk_count_down='" + pk_count_down + '\'' +
                ", pk_time='" + pk_time + '\'' +
                ", pk_wait_time=" + pk_wait_time +
                ", push_url='" + push_url + '\'' +
                ", start_time='" + start_time + '\'' +
                ", now='" + now + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", pk_log_id='" + pk_log_id + '\'' +
                ", blue_user=" + blue_user +
                ", blue_dot='" + blue_dot + '\'' +
                ", red_dot='" + red_dot + '\'' +
                ", red_user=" + red_user +
                '}';
    }
}
