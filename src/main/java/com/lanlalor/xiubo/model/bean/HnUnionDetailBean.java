/*
 * Holds one union's details as strings, returned unchanged by their getters, plus join_status as
 * an int. No field can be set through a method.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A union's details and the user's join_status in it.
 */
public class HnUnionDetailBean {
    public String group_name;
    public String group_logo;
    public String group_level;
    public String group_intro;
    public String group_admin;
    public String group_status;
    public String group_share_url;
    /**
     * Being an int, it is 0 when absent, unlike the string fields, which are null.
     */
    public int join_status;

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public String getGroup_level() {
        return group_level;
    }

    public String getGroup_intro() {
        return group_intro;
    }

    public String getGroup_admin() {
        return group_admin;
    }

    public String getGroup_status() {
        return group_status;
    }

    public String getGroup_share_url() {
        return group_share_url;
    }

    public int getJoin_status() {
        return join_status;
    }
}
