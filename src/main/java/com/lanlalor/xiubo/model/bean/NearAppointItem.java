/*
 * Holds one nearby user card as nine strings, each returned unchanged by its getter; nothing can
 * be set through a method.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A user card of the nearby dating list; distance in km.
 */
public class NearAppointItem {
    public String user_id;
    public String nickname;
    public String avatar;
    public String age;
    public String height;
    public String city;
    public String location;
    /**
     * Text, so parse it before sorting by nearness; as text "10" sorts before "9".
     */
    public String distance;
    public String intro;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getIntro() {
        return intro;
    }
}
