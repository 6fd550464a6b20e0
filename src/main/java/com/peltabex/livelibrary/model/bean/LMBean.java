/*
 * Wrapper for a mic-link push: the useful fields sit under data, and the nested DataBean is
 * Serializable too, so the whole message can be serialized.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

/**
 * 连麦消息（"apply_lm"、"start_lm"、"cancel_apply_lm"、"end_lm"）：连麦用户与其播放、推流地址。
 */
public class LMBean implements Serializable {

    /**
     * Null when the push has no data; HnAnchorInfoFragment checks getData() before reading the
     * nickname.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String user_id;
        public String user_nickname;
        public String play_url;
        public String lm_url;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getPlay_url() {
            return play_url;
        }

        public String getLm_url() {
            return lm_url;
        }
    }
}
