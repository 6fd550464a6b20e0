/*
 * Response model with a payload d of two strings, order_id and data, each with a getter and
 * setter; d stays null until assigned, so callers check it before reading either field.
 */
package com.hn.library.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * 支付宝下单结果：d.data 是交给支付宝 SDK 的订单串
 */
public class HnAliPayModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private String order_id;
        private String data;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }
}
