/*
 * Response model whose d is one flat bean shared by several endpoints. Each caller reads the
 * fields its endpoint fills, and Gson leaves the others at null or 0. c and m come from
 * BaseResponseModel.
 */
package com.hn.library.http;

import java.io.Serializable;

/**
 * 通用返回：d 里是 PK 邀请结果、昵称检查结果等共用的字段
 */
public class CommResponModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Serializable like the envelope, so the whole model stays serializable.
     */
    public static class DBean implements Serializable {
        private String pk_id;
        private int invite_result;
        private int pk_wait_time;
        /**
         * code and msg are inner fields of d, separate from the envelope's c and m.
         */
        private int code;
        private String msg;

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

        public int getPk_wait_time() {
            return pk_wait_time;
        }

        public void setPk_wait_time(int pk_wait_time) {
            this.pk_wait_time = pk_wait_time;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }
}
