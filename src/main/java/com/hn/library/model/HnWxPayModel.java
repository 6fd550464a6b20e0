/*
 * Response model whose payload d holds an order_id and the payment parameters as plain strings,
 * each with a getter and setter.
 */
package com.hn.library.model;

import com.google.gson.annotations.SerializedName;
import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * 微信下单结果：d 是调起微信支付的参数
 */
public class HnWxPayModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {
        private String order_id;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * A string, so no numeric conversion or range check happens here.
         */
        private String timestamp;
        private String sign;
        /**
         * package is a Java keyword and cannot name a field, so the field is packageX and Gson's
         * SerializedName maps the JSON key package onto it; changing the annotation breaks that
         * mapping.
         */
        @SerializedName("package")
        private String packageX;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Returns the value that arrived under the key package.
         */
        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

    }
}
