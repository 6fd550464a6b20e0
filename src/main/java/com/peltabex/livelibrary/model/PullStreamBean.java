/*
 * Carries the start-pull-stream message: data names the opposing anchor, the stream address to
 * play and the ids of the PK.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;

/**
 * 开始拉对方主播的流（直播间消息 "start_pull_stream"，推送至双方）。
 */
public class PullStreamBean implements Serializable {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * play_url 为对方主播的播放地址，anchor_user_id 为对方主播。
     */
    public static class DataBean implements Serializable {
        /**
         * The pk and event ids are text, null until set.
         */
        public String pk_id;
        public String event_id;
        public String anchor_user_id;
        /**
         * Null until set, so check it before handing it to a player.
         */
        public String play_url;

        public String getPk_id() {
            return pk_id;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public String getPlay_url() {
            return play_url;
        }
    }
}
