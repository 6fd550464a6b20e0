/*
 * Response model whose d payload holds two int fields, cost and err, and two string fields,
 * user_coin and wx. Each field has a getter and setter over a public field.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

public class WxInfoModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * The ints default to 0 when they are never set, so 0 cannot be told apart from a missing
         * value. The strings default to null instead.
         */
        public int cost;
        public int err;
        public String user_coin;
        public String wx;

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public int getErr() {
            return err;
        }

        public void setErr(int err) {
            this.err = err;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
