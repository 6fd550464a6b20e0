/*
 * Model with msg, type and a nested DataBean. DataBean holds event and pk ids and, for each of the
 * blue and red sides, a String, a double dot value and an ArrayList of user strings. It extends
 * BaseResponseModel, but unlike HnPkEndBean neither class here implements Serializable. The
 * accessors only read and write the public fields.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.util.ArrayList;

/**
 *  PK礼物的bean
 */

public class HnPkGiftBean extends BaseResponseModel {


    /**
     * msg :
     * type :
     * data : {"blue":"","blue_dot":0,"red":"","red_dot":0}
     */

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

    /**
     * DataBean is static and does not implement Serializable, so it cannot go through Java
     * serialization as part of this object.
     */
    public static class DataBean {
        /**
         * blue :
         * blue_dot : 0
         * red :
         * red_dot : 0
         */

        public String event_id;
        public String pk_id;
        public String blue;
        /**
         * blue_dot and red_dot are doubles defaulting to 0.0, so an absent value cannot be told
         * apart from a real zero.
         */
        public double blue_dot;
        public String red;
        public double red_dot;
        /**
         * The user lists are declared as ArrayList rather than List, so the setters accept only
         * ArrayList instances.
         */
        public ArrayList<String> blue_user;
        public ArrayList<String> red_user;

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

        public ArrayList<String> getBlue_user() {
            return blue_user;
        }

        public void setBlue_user(ArrayList<String> blue_user) {
            this.blue_user = blue_user;
        }

        public ArrayList<String> getRed_user() {
            return red_user;
        }

        public void setRed_user(ArrayList<String> red_user) {
            this.red_user = red_user;
        }

        public String getBlue() {
            return blue;
        }

        public void setBlue(String blue) {
            this.blue = blue;
        }

        public double getBlue_dot() {
            return blue_dot;
        }

        public void setBlue_dot(double blue_dot) {
            this.blue_dot = blue_dot;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public double getRed_dot() {
            return red_dot;
        }

        public void setRed_dot(double red_dot) {
            this.red_dot = red_dot;
        }
    }
}
