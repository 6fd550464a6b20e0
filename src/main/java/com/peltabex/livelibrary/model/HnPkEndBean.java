/*
 * Serializable model with a msg string, a type string and a nested DataBean. DataBean holds event,
 * pk and log ids, blue and red dot values, a punish_time, a winner, and one user list for each
 * side. Unlike several sibling models it does not extend BaseResponseModel, so it carries only the
 * fields declared here. All fields are public, and the accessors only read and write them.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * pk结束bean
 */

public class HnPkEndBean implements Serializable {

    public String msg;
    public String type;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean implements Serializable {

        public String event_id;
        public String pk_id;
        /**
         * blue_dot and red_dot are Strings here, while HnPkGiftBean keeps same-named values as
         * doubles, so moving a value between the two needs parsing or formatting.
         */
        public String blue_dot;
        public String red_dot;
        public String pk_log_id;
        /**
         * punish_time is a String, so callers must parse it before any arithmetic.
         */
        public String punish_time;
        public String winner;
        /**
         * Both user lists stay null until assigned, so check for null before iterating.
         */
        public List<String> blue_user;
        public List<String> red_user;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public String getBlue_dot() {
            return blue_dot;
        }

        public void setBlue_dot(String blue_dot) {
            this.blue_dot = blue_dot;
        }

        public String getRed_dot() {
            return red_dot;
        }

        public void setRed_dot(String red_dot) {
            this.red_dot = red_dot;
        }

        public String getPk_log_id() {
            return pk_log_id;
        }

        public void setPk_log_id(String pk_log_id) {
            this.pk_log_id = pk_log_id;
        }

        public String getPunish_time() {
            return punish_time;
        }

        public void setPunish_time(String punish_time) {
            this.punish_time = punish_time;
        }

        public String getWinner() {
            return winner;
        }

        public void setWinner(String winner) {
            this.winner = winner;
        }

        public List<String> getBlue_user() {
            return blue_user;
        }

        public void setBlue_user(List<String> blue_user) {
            this.blue_user = blue_user;
        }

        public List<String> getRed_user() {
            return red_user;
        }

        public void setRed_user(List<String> red_user) {
            this.red_user = red_user;
        }
    }
}
