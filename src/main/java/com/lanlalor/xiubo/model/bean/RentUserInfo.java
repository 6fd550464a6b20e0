/*
 * Holds one profile so it can be passed whole between screens through Java serialization; most
 * fields are strings read through getters, and a few have setters. Serializing it also serializes
 * every Skills object in skills, so Skills must be Serializable too, or writing throws
 * NotSerializableException.
 */
package com.lanlalor.xiubo.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A rent-me profile; it travels between the rent screens in intents. img, schedule, tag and hobby are
 * comma-separated lists.
 */
public class RentUserInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class layout. Adding or
     * removing a field changes it, and bytes written before the change can no longer be read back.
     */
    public String user_id;
    public String nickname;
    public String avatar;
    public String sex;
    public String level;
    public String cover;
    public String img;
    public String play_url;
    public String video_id;
    public String share_url;
    public String constellation;
    public String height;
    public String weight;
    public String home_town;
    public String profession;
    public String hobby;
    public String tag;
    public String intro;
    public String schedule;
    /**
     * distance and login_time are text; parse them before sorting or doing time maths.
     */
    public String distance;
    public String login_time;
    public String fans_total;
    public String follow_total;
    public String user_certification_status;
    /**
     * Declared as ArrayList rather than List, so the field's type is itself Serializable.
     * setSkills stores the list it is given, not a copy.
     */
    public ArrayList<Skills> skills;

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

    /**
     * Only sex, cover, profession, hobby, tag, intro, schedule and skills have setters; other
     * fields change only by writing the public field.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImg() {
        return img;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getHome_town() {
        return home_town;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSchedule() {
        return schedule;
    }

    /**
     * schedule is one comma-separated string, so three entries are passed as "a,b,c", not as a
     * list.
     */
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getDistance() {
        return distance;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getFans_total() {
        return fans_total;
    }

    public String getFollow_total() {
        return follow_total;
    }

    public String getUser_certification_status() {
        return user_certification_status;
    }

    public ArrayList<Skills> getSkills() {
        return skills;
    }

    public void setSkills(ArrayList<Skills> skills) {
        this.skills = skills;
    }
}
