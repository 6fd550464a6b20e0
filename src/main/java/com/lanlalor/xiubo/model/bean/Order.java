/*
 * Holds one order of the list as strings. Only status and status_info can be changed after the
 * order is filled in, through their setters.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A rent-me order as listed. Amounts are decimal strings, start_time in seconds. status: "1" waiting for
 * acceptance, "2" accepted, "3", "4" under way, "5" to be rated, "6" done.
 */
public class Order {
    public String id;
    public String status;
    public String status_info;
    public String avatar;
    public String skill;
    public String area;
    public String start_time;
    public String duration;
    /**
     * money, fee and deposit are decimal text; add them with BigDecimal, not float, so that "0.10"
     * plus "0.20" gives exactly "0.30".
     */
    public String money;
    public String fee;
    public String deposit;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * setStatus does not touch status_info, so after moving an order from "1" to "2" set the
     * matching status_info as well, or the two disagree.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSkill() {
        return skill;
    }

    public String getArea() {
        return area;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getMoney() {
        return money;
    }

    public String getFee() {
        return fee;
    }

    public String getDeposit() {
        return deposit;
    }
}
