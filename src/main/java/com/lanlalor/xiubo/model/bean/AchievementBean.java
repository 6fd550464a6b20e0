package com.lanlalor.xiubo.model.bean;

/**
 * A badge or achievement. index is the 1-based wear slot the badge occupies.
 */
public class AchievementBean {
    public int id;
    public int index;
    public String logo;

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getLogo() {
        return logo;
    }
}
