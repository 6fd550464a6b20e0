/*
 * A guard status response whose d payload holds an expiry time, a count and an honor flag, all as
 * strings. Both the outer class and DBean implement Serializable.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

public class GuardModel extends BaseResponseModel implements Serializable {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {

        /**
         * All three values are kept as the raw strings they were set with, and none of them is
         * parsed or checked here.
         */
        public String expire_time;
        public String num;
        public String is_honor;

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIs_honor() {
            return is_honor;
        }

        public void setIs_honor(String is_honor) {
            this.is_honor = is_honor;
        }
    }
}
