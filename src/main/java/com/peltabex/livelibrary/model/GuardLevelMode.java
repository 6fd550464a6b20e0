/*
 * A guard level response. Its d payload holds the current level as a string and a list of level
 * entries, each with an id, logo, name, cost, duration, renewal cost and type, all as strings.
 * Each entry also has a boolean selection flag with its own accessors, which starts false. The
 * outer class, DBean and GuardLevel all implement Serializable, so an instance can be serialized
 * whole as long as the list object it holds is serializable.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class GuardLevelMode  extends BaseResponseModel implements Serializable {


    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {

        /**
         * Stored as a string; nothing here compares it with the ids in the list.
         */
        public String now_guard_level;
        /**
         * Not initialized here, so it stays null until it is set, and callers must check it before
         * iterating.
         */
        public List<GuardLevel> guard_level;

        public String getNow_guard_level() {
            return now_guard_level;
        }

        public void setNow_guard_level(String now_guard_level) {
            this.now_guard_level = now_guard_level;
        }

        public List<GuardLevel> getGuard_level() {
            return guard_level;
        }

        public void setGuard_level(List<GuardLevel> guard_level) {
            this.guard_level = guard_level;
        }

        public static class GuardLevel implements Serializable {

            public String guard_level_id;
            public String guard_level_logo;
            public String guard_level_name;
            /**
             * Cost, day count and renewal cost are strings, so any arithmetic or comparison needs
             * parsing first.
             */
            public String guard_level_cost;
            public String guard_level_day;
            public String guard_level_renew_cost;
            public String type;
            /**
             * A primitive boolean, so it defaults to false for every new entry until setSelectItem
             * changes it.
             */
            public boolean isSelectItem;


            public String getGuard_level_renew_cost() {
                return guard_level_renew_cost;
            }

            public void setGuard_level_renew_cost(String guard_level_renew_cost) {
                this.guard_level_renew_cost = guard_level_renew_cost;
            }

            public String getGuard_level_id() {
                return guard_level_id;
            }

            public void setGuard_level_id(String guard_level_id) {
                this.guard_level_id = guard_level_id;
            }

            public String getGuard_level_logo() {
                return guard_level_logo;
            }

            public void setGuard_level_logo(String guard_level_logo) {
                this.guard_level_logo = guard_level_logo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isSelectItem() {
                return isSelectItem;
            }

            public void setSelectItem(boolean selectItem) {
                isSelectItem = selectItem;
            }

            public String getGuard_level_name() {
                return guard_level_name;
            }

            public void setGuard_level_name(String guard_level_name) {
                this.guard_level_name = guard_level_name;
            }

            public String getGuard_level_cost() {
                return guard_level_cost;
            }

            public void setGuard_level_cost(String guard_level_cost) {
                this.guard_level_cost = guard_level_cost;
            }

            public String getGuard_level_day() {
                return guard_level_day;
            }

            public void setGuard_level_day(String guard_level_day) {
                this.guard_level_day = guard_level_day;
            }
        }
    }
}
