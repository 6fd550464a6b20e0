/*
 * Holds a page of members, each known here only by a user_id string; items is null when unset.
 */
package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * A page of union members.
 */
public class HnUnionMembersBean {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        public String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
