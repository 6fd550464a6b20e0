/*
 * Holds one skill offer as strings plus a selection flag; Serializable, so a whole object can
 * travel in an Intent or Bundle extra, and no value is checked or converted.
 */
package com.lanlalor.xiubo.model.bean;

import java.io.Serializable;

/**
 * A skill a rent-me user offers and its price per hour (decimal string); select marks the chosen one.
 */
public class Skills implements Serializable {
    public String skill_id;
    public String skill_name;
    public String skill_logo;
    public String skill_price;
    /**
     * Starts false on every new object; only setSelect or a direct write changes it.
     */
    public boolean select;

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public String getSkill_logo() {
        return skill_logo;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
