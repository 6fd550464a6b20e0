/*
 * Carries the PK-finished message: one data object with the ids of the ended match, read back
 * through plain getters.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * PK 完成（直播间消息 "pk_finish"，惩罚时间结束后推送至双方）。
 */
public class PkFinishModel implements Serializable {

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
        /**
         * Both ids are plain text and stay null until set.
         */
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
