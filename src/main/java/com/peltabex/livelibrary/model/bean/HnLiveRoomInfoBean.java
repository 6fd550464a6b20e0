/*
 * Holds the room data for joining a live room: the anchor, the PK data and the room's games.
 * anchor_pk_status on anchor names the PK phase, and pk gives both sides' ids, scores, helpers and
 * times. Every value in pk is a string, so each number must be parsed before use. All nested beans
 * are Serializable, so the whole object can be passed as one value.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 进入直播间的房间信息（"join_live_room"，HnLiveRoomInfoModel 的 d）：主播 anchor、当前 PK 状态 pk 与直播间的游戏 game。
 */
public class HnLiveRoomInfoBean implements Serializable {

    public AnchorBean anchor;
    /**
     * Null until set, so read the status on anchor first and check this before use.
     */
    public PkBean pk;
    /** 直播间的游戏列表（游戏面板的"游戏"页） */
    public GameBean game;

    public GameBean getGame() {
        return game;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public PkBean getPk() {
        return pk;
    }

    /**
     * anchor_pk_status: "0"/"3" 无PK，"1"/"2" PK中，"4"/"5" 惩罚中。
     */
    public static class AnchorBean implements Serializable {
        public String user_id;
        public String user_nickname;
        public String user_avatar;
        /**
         * Compare as text: "1" and "2" both mean a PK in progress, so a check for only one of them
         * misses the other.
         */
        public String anchor_pk_status;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getAnchor_pk_status() {
            return anchor_pk_status;
        }
    }

    /**
     * 进行中的 PK：red/blue 为双方主播 id，*_dot 为双方得分，*_user 为双方助攻用户；
     * 时间字段均为文本（秒）。
     */
    public static class PkBean implements Serializable {
        public String pk_log_id;
        public String red;
        public String blue;
        /**
         * Scores are text, so parse both before comparing; for example, "120" against "95" puts
         * red ahead by 25.
         */
        public String red_dot;
        public String blue_dot;
        /**
         * Each helper list is null until set, so check it before counting or showing helpers.
         */
        public List<String> red_user;
        public List<String> blue_user;
        public String red_user_nickname;
        public String red_user_avatar;
        public String blue_user_nickname;
        /**
         * now, start_time, pk_time, count_down_time and punish_time are second values held as
         * text; parse each one before any arithmetic.
         */
        public String now;
        public String start_time;
        public String pk_time;
        public String count_down_time;
        public String punish_time;
        public String winner;

        public String getPk_log_id() {
            return pk_log_id;
        }

        public String getRed() {
            return red;
        }

        public String getBlue() {
            return blue;
        }

        public String getRed_dot() {
            return red_dot;
        }

        public String getBlue_dot() {
            return blue_dot;
        }

        public List<String> getRed_user() {
            return red_user;
        }

        public List<String> getBlue_user() {
            return blue_user;
        }

        public String getRed_user_nickname() {
            return red_user_nickname;
        }

        public String getRed_user_avatar() {
            return red_user_avatar;
        }

        public String getBlue_user_nickname() {
            return blue_user_nickname;
        }

        public String getNow() {
            return now;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getPk_time() {
            return pk_time;
        }

        public String getCount_down_time() {
            return count_down_time;
        }

        public String getPunish_time() {
            return punish_time;
        }

        public String getWinner() {
            return winner;
        }
    }
}
