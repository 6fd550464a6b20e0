/*
 * Response model that adds a DBean with an int pk_wait_time, a String pk_id and an int
 * invite_result, each with a getter and setter.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

/**
 * PK请求BEAN 在等待中的返回数据
 */

public class PKWaitTimeModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Both int fields default to 0 when unset, so a zero invite_result or pk_wait_time cannot
         * be told apart from a missing one.
         */
        public int pk_wait_time;
        public String pk_id;
        public int invite_result;

        public int getPk_wait_time() {
            return pk_wait_time;
        }

        public void setPk_wait_time(int pk_wait_time) {
            this.pk_wait_time = pk_wait_time;
        }

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public int getInvite_result() {
            return invite_result;
        }

        public void setInvite_result(int invite_result) {
            this.invite_result = invite_result;
        }
    }
}
