/*
 * Carries a name, a group intro and a logo, each with a getter and setter. The three-argument
 * constructor sets all of them. The name-only constructor leaves group_intro and logo null, so
 * receivers must allow for nulls there.
 */
package com.lanlalor.xiubo.eventbus;

public class HnUnionInfoUpdateUpdate {
    public String name;

    public String getLogo() {
        return logo;
    }

    public HnUnionInfoUpdateUpdate(String name, String group_intro, String logo) {
        this.name = name;
        this.group_intro = group_intro;
        this.logo = logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String group_intro;
    public String logo;

    public HnUnionInfoUpdateUpdate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_intro() {
        return group_intro;
    }

    public void setGroup_intro(String group_intro) {
        this.group_intro = group_intro;
    }
}
