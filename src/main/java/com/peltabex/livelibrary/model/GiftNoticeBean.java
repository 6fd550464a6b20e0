/*
 * Tree of data.top.msg in which every level implements Serializable, so the whole notice
 * serializes as one object. Getters return the public fields, and only the outer two levels
 * declare setters.
 */
package com.peltabex.livelibrary.model;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物通知广播（直播间消息 type "send_broadcast"）。data.top.msg 是一行横幅的各段：
 * type 为 "msg" 的段是文字（color 为不带 # 的颜色），其余段的 str 是图片地址。
 */
public class GiftNoticeBean implements Serializable {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public TopBean top;

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }
    }

    public static class TopBean implements Serializable {

        /**
         * Segments are in display order; the banner is built by walking this list.
         */
        public List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }

        public void setMsg(List<MsgBean> msg) {
            this.msg = msg;
        }
    }

    /**
     * No setters are declared; fields are filled by assignment.
     */
    public static class MsgBean implements Serializable {

        public String type;
        public String str;
        /**
         * Used only for "msg" segments, and stored without the leading '#'.
         */
        public String color;

        public String getType() {
            return type;
        }

        public String getStr() {
            return str;
        }

        public String getColor() {
            return color;
        }
    }
}
