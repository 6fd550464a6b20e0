/*
 * Holds one order's full detail as fourteen strings, each returned unchanged by its getter. No
 * field has a setter, so a status change needs a fresh object or a write to the public field.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * A rent-me order in detail. Times in seconds, amounts decimal strings; status as in Order.
 */
public class RentOrder {
    public String number;
    public String status;
    public String create_time;
    public String pay_time;
    public String start_time;
    public String rent_user_id;
    public String skill;
    public String skill_price;
    public String area;
    public String deposit;
    public String total;
    /**
     * total and unpaid_amount are separate values; nothing here derives one from the other.
     */
    public String unpaid_amount;
    public String remark;
    /**
     * Null when the data leaves it out; parse it before any maths.
     */
    public String score;

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getRent_user_id() {
        return rent_user_id;
    }

    public String getSkill() {
        return skill;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public String getArea() {
        return area;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getTotal() {
        return total;
    }

    public String getUnpaid_amount() {
        return unpaid_amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getScore() {
        return score;
    }
}
