/*
 * Holds a dating profile and the wished-for partner as strings, filled from the data and edited
 * field by field through setters. Every field but four has a setter: user_id, home_town, level and
 * share_url have getters only, though intend_hometown can be set. Nothing here checks or derives a
 * value, so whoever sets related fields must keep them in step.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A dating profile and the partner wished for (intend_*). img, tag and hobby are comma-separated lists;
 * img_cover is the first picture.
 */
public class SFInfo {
    /**
     * user_id has a getter only, so the profile's owner cannot be changed through a method.
     */
    public String user_id;
    public String nickname;
    public String avatar;
    public String sex;
    /**
     * age and birthday are separate strings; setBirthday does not recompute age, so set both when
     * either changes.
     */
    public String age;
    public String birthday;
    public String constellation;
    /**
     * height and weight are text; parse them before any comparison, since as text "99" sorts after
     * "180".
     */
    public String height;
    public String weight;
    /**
     * location is one string; nothing here splits or validates it.
     */
    public String location;
    /**
     * home_town has no setter, unlike intend_hometown; to change it, write the public field.
     */
    public String home_town;
    public String profession;
    public String income;
    public String education;
    public String intro;
    /**
     * tag and hobby are single strings, so a list of three tags is passed as one value such as
     * "a,b,c".
     */
    public String tag;
    public String hobby;
    /**
     * setImg leaves img_cover alone: after setImg("b.jpg,c.jpg") the cover still names the old
     * first picture until setImg_cover("b.jpg") is called too.
     */
    public String img_cover;
    public String img;
    public String wx;
    public String level;
    public String share_url;
    /**
     * Each intend_ field is a free string with a getter and a setter; nothing here checks its
     * format, so any value is stored exactly as given.
     */
    public String intend_age;
    public String intend_constellation;
    public String intend_height;
    public String intend_location;
    public String intend_hometown;
    public String intend_profession;
    public String intend_income;
    public String intend_education;
    /**
     * The last wish field; like the others it is null until the data or a setter fills it.
     */
    public String intend_emotional_state;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Setters store the value given without trimming or checking; an empty string stays empty and
     * is not turned into null.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getLevel() {
        return level;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getIntend_age() {
        return intend_age;
    }

    public void setIntend_age(String intend_age) {
        this.intend_age = intend_age;
    }

    public String getIntend_constellation() {
        return intend_constellation;
    }

    public void setIntend_constellation(String intend_constellation) {
        this.intend_constellation = intend_constellation;
    }

    public String getIntend_height() {
        return intend_height;
    }

    public void setIntend_height(String intend_height) {
        this.intend_height = intend_height;
    }

    public String getIntend_location() {
        return intend_location;
    }

    public void setIntend_location(String intend_location) {
        this.intend_location = intend_location;
    }

    public String getIntend_hometown() {
        return intend_hometown;
    }

    public void setIntend_hometown(String intend_hometown) {
        this.intend_hometown = intend_hometown;
    }

    public String getIntend_profession() {
        return intend_profession;
    }

    public void setIntend_profession(String intend_profession) {
        this.intend_profession = intend_profession;
    }

    public String getIntend_income() {
        return intend_income;
    }

    public void setIntend_income(String intend_income) {
        this.intend_income = intend_income;
    }

    public String getIntend_education() {
        return intend_education;
    }

    public void setIntend_education(String intend_education) {
        this.intend_education = intend_education;
    }

    public String getIntend_emotional_state() {
        return intend_emotional_state;
    }

    public void setIntend_emotional_state(String intend_emotional_state) {
        this.intend_emotional_state = intend_emotional_state;
    }
}
