/*
 * Holds a page of unions as ItemsBean entries plus the user's join_status; all union fields are
 * strings, while join_status is an int.
 */
package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * The union list: join_status of the user and a page of unions.
 */
public class HnLaborUnionBean {
    /**
     * An int, so it reads 0 when the data never set it; here 0 and a missing value look the same.
     */
    public int join_status;
    public List<ItemsBean> items;

    public int getJoin_status() {
        return join_status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A union; is_apply "1" once the user has applied to it, "0" before.
     */
    public static class ItemsBean {
        public String id;
        public String group_name;
        public String group_logo;
        public String group_level;
        public String group_user_num;
        public String is_apply;

        public String getId() {
            return id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_logo() {
            return group_logo;
        }

        public String getGroup_level() {
            return group_level;
        }

        public String getGroup_user_num() {
            return group_user_num;
        }

        public String getIs_apply() {
            return is_apply;
        }

        /**
         * is_apply is the only field in the file with a setter, so an entry already held can be
         * switched, for example from "0" to "1", in place.
         */
        public void setIs_apply(String is_apply) {
            this.is_apply = is_apply;
        }
    }
}
