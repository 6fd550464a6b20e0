/*
 * Holds one page of orders in d: items is an ArrayList of Order, and pagetotal is the page count a
 * caller pages with.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import com.lanlalor.xiubo.model.bean.Order;
import java.util.ArrayList;

/**
 * A page of rent orders (invitations or schedules).
 */
public class OrderModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public ArrayList<Order> items;
        /**
         * Left unset, pagetotal reads 0 and items stays null.
         */
        public int pagetotal;

        public ArrayList<Order> getItems() {
            return items;
        }

        public int getPagetotal() {
            return pagetotal;
        }
    }
}
