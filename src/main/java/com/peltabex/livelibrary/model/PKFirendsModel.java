/*
 * Holds the list of friends who can be invited to a PK: d.items has one friend per entry, with
 * profile fields and the current PK status, all as strings named after the server keys.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * 可邀请 PK 的好友（/pk/pkv2/friend）。
 */
public class PKFirendsModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Null until set, so check it before iterating.
         */
        public List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * anchor_pk_status: 0 非PK状态，1 等待PK，2 PK中，3 连麦中，4 惩罚中，5 平局。
         */
        public static class ItemsBean {
            public String user_id;
            public String user_nickname;
            public String user_avatar;
            public String user_sex;
            public String user_intro;
            public String anchor_local;
            /**
             * The status digit is kept as text, so compare it with "0" through "5" as strings, for
             * example equals("2") for a PK in progress, or parse it first.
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

            public String getUser_sex() {
                return user_sex;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public String getAnchor_local() {
                return anchor_local;
            }

            public String getAnchor_pk_status() {
                return anchor_pk_status;
            }
        }
    }
}
