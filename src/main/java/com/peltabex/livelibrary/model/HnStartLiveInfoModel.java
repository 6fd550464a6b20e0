/*
 * Holds the anchor profile returned for a live room: d carries the id, nickname, avatar, both
 * levels and the guard count, all as text.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * 开播 / 直播间主播信息。DBean 作为 "anchorBean" 放进守护、贵族对话框的参数。
 */
public class HnStartLiveInfoModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Serializable because the whole DBean goes into dialog arguments. Any field type added here
     * must also be Serializable, or writing those arguments fails.
     */
    public static class DBean implements Serializable {
        public String user_id;
        public String user_nickname;
        public String user_avatar;
        public String user_level;
        public String anchor_level;
        public String guard_num;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        public String getGuard_num() {
            return guard_num;
        }
    }
}
