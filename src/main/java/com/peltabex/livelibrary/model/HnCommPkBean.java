/*
 * Carries the PK message shared by a refused friend PK and a matching timeout: one data object
 * with the two ids of that match, read back through plain getters.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 通用 PK 消息：对方拒绝 PK（"refuse_friend_pk"）、全民 PK 匹配超时（"wait_timeout"）。
 */
public class HnCommPkBean implements Serializable {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * pk_id 与 event_id 随 PK 日志一起上报。
     */
    public static class DataBean implements Serializable {
        public String pk_id;
        public String event_id;

        public String getPk_id() {
            return pk_id;
        }

        public String getEvent_id() {
            return event_id;
        }
    }
}
