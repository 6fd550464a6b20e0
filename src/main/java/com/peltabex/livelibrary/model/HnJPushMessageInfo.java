/*
 * Wraps a push message whose data object carries an order id; data and order_id are null until
 * set, so check both before use.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 推送消息；订单刷新推送（S_ORDER_REFRESH）在 data.order_id 中带订单号。
 */
public class HnJPushMessageInfo implements Serializable {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
