/*
 * Response model for a list of guard powers, a timestamp and one purchase-cost record, built on
 * BaseResponseModel. The outer class adds one field of type DBean. DBean groups a List of
 * Guard_power entries, a long now_time and a single Guard_cost. Every class here implements
 * Serializable, so the whole graph can go through Java serialization, and each nested type is
 * static, so it can be built without an outer instance. The classes hold no logic: every field is
 * public, and the getters and setters only read and write it.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 骑士特权
 */
public class GuardPowerModel extends BaseResponseModel implements Serializable {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * All fields are public, so callers may skip the accessors. The list and the Guard_cost
     * reference stay null until something assigns them.
     */
    public static class DBean implements Serializable{
        public List<Guard_power> guard_power;
        /**
         * now_time is a primitive long, so it reads 0 rather than null when it was never set.
         */
        public long now_time;
        public Guard_cost guard_cost;


        public List<Guard_power> getGuard_power() {
            return guard_power;
        }

        public void setGuard_power(List<Guard_power> guard_power) {
            this.guard_power = guard_power;
        }

        public long getNow_time() {
            return now_time;
        }

        public void setNow_time(long now_time) {
            this.now_time = now_time;
        }

        public Guard_cost getGuard_cost() {
            return guard_cost;
        }

        public void setGuard_cost(Guard_cost guard_cost) {
            this.guard_cost = guard_cost;
        }

        public static class Guard_cost implements Serializable{
            /**
             * buy_cost is kept as a String, so any arithmetic on it needs a parse by the caller.
             * buy_status is an int and defaults to 0.
             */
            public String buy_cost;
            public int buy_status;

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_cost(String buy_cost) {
                this.buy_cost = buy_cost;
            }

            public String getBuy_cost() {
                return buy_cost;
            }
        }


        /**
         * guard_power_explain_logo has a getter but no setter, so it can only be written through
         * its public field.
         */
        public static class Guard_power implements Serializable{
            public String guard_power_title;
            public String guard_power_content;
            public String guard_power_explain;
            public String guard_power_logo;
            /**
             * The level id is a String, so compare it with equals rather than as a number.
             */
            public String guard_power_level_id;
            public String guard_power_explain_logo;

            public String getGuard_power_explain_logo() {
                return guard_power_explain_logo;
            }

            public String getGuard_power_title() {
                return guard_power_title;
            }

            public void setGuard_power_title(String guard_power_title) {
                this.guard_power_title = guard_power_title;
            }

            public String getGuard_power_content() {
                return guard_power_content;
            }

            public void setGuard_power_content(String guard_power_content) {
                this.guard_power_content = guard_power_content;
            }

            public String getGuard_power_explain() {
                return guard_power_explain;
            }

            public void setGuard_power_explain(String guard_power_explain) {
                this.guard_power_explain = guard_power_explain;
            }

            public String getGuard_power_logo() {
                return guard_power_logo;
            }

            public void setGuard_power_logo(String guard_power_logo) {
                this.guard_power_logo = guard_power_logo;
            }

            public String getGuard_power_level_id() {
                return guard_power_level_id;
            }

            public void setGuard_power_level_id(String guard_power_level_id) {
                this.guard_power_level_id = guard_power_level_id;
            }
        }
    }




}
