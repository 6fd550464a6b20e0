/*
 * Serializable entry for one online user holding id, avatar, nickname, guard level, VIP flag,
 * rank, sex, user level and follow state, all as strings. Instances come only from three
 * constructors that fill progressively more fields. Any field a constructor skips stays null until
 * its setter is called or the field is assigned directly.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

public class OnlineBean implements Serializable {
    public String id;
    public String isVip;
    public String avatar;
    public String guardLvl;
    public String rank;
    public String nickname;
    public String isSex;
    public String userLevel;
    public String user_is_follow;


    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getIsSex() {
        return isSex;
    }

    public void setIsSex(String isSex) {
        this.isSex = isSex;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Sets only id, avatar, guardLvl, isVip and rank; nickname, isSex, userLevel and
     * user_is_follow remain null.
     */
    public OnlineBean(String id, String avatar, String guardLvl, String isVip, String rank) {
        this.id = id;
        this.avatar = avatar;
        this.guardLvl = guardLvl;
        this.isVip = isVip;
        this.rank = rank;

    }

    /**
     * Here nickname is the third argument, ahead of guardLvl, while in the nine-argument
     * constructor it is sixth. Every parameter is a String, so passing them in the wrong order
     * still compiles.
     */
    public OnlineBean(String id, String avatar, String nickname, String guardLvl, String isVip, String rank) {
        this.id = id;
        this.avatar = avatar;
        this.guardLvl = guardLvl;
        this.isVip = isVip;
        this.rank = rank;
        this.nickname = nickname;

    }

    /**
     * Fills all nine fields in this order: id, avatar, guardLvl, isVip, rank, nickname, isSex,
     * userLevel, user_is_follow.
     */
    public OnlineBean(String id, String avatar, String guardLvl, String isVip, String rank, String nickname, String isSex, String userLevel, String user_is_follow) {
        this.id = id;
        this.avatar = avatar;
        this.guardLvl = guardLvl;
        this.isVip = isVip;
        this.rank = rank;
        this.nickname = nickname;
        this.isSex = isSex;
        this.userLevel = userLevel;
        this.user_is_follow = user_is_follow;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGuardLvl() {
        return guardLvl;
    }

    public void setGuardLvl(String guardLvl) {
        this.guardLvl = guardLvl;
    }

    public String getUser_is_follow() {
        return user_is_follow;
    }

    public void setUser_is_follow(String user_is_follow) {
        this.user_is_follow = user_is_follow;
    }
}
