/*
 * Holds one live-room message parsed from JSON: type picks the kind, and which other fields carry
 * values depends on that kind. Check type first and expect null for the rest. data nests the
 * sender, a second user, chat content with its bubble style, a colour and a gift. Every nested
 * bean is Serializable, so the whole message can be passed along as one object.
 */
package com.peltabex.livelibrary.model.bean;

import java.io.Serializable;

/**
 * 直播间消息（IM / WebSocket 下发的 JSON）。type 决定消息种类（send_room_chat、join、send_gift、
 * notice、recharge、kick、kill_live……），notice 为公告文字，msg 为提示文字，rechargeUrl 为充值消息的跳转地址。
 */
public class HnReceiveSocketBean implements Serializable {

    /**
     * Compare with equals, not ==, since parsed strings are separate objects.
     */
    public String type;
    public String msg;
    public String notice;
    public String rechargeUrl;
    public DataBean data;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotice() {
        return notice;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Sender of the message; check it for null before reading its fields.
         */
        public UserBean user;
        public SocketFuserBean fuser;
        public ChatBean chat;
        public Colour colour;
        public LiveGiftBean live_gift;

        public UserBean getUser() {
            return user;
        }

        public SocketFuserBean getFuser() {
            return fuser;
        }

        public ChatBean getChat() {
            return chat;
        }

        public Colour getColour() {
            return colour;
        }

        public LiveGiftBean getLive_gift() {
            return live_gift;
        }

        /**
         * 发消息的用户：is_anchor_admin 为 "Y" 表示房管，user_guard 为守护等级（0 无），badge 为徽章图片。
         */
        public static class UserBean implements Serializable {
            public String user_id;
            public String user_nickname;
            public String user_level;
            /**
             * Compare with "Y"; any other value, null included, means the user is not a room
             * admin.
             */
            public String is_anchor_admin;
            /**
             * This is a primitive int, so an unset guard level reads 0, the same as no guard.
             */
            public int user_guard;
            public String badge;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getIs_anchor_admin() {
                return is_anchor_admin;
            }

            public int getUser_guard() {
                return user_guard;
            }

            public String getBadge() {
                return badge;
            }
        }

        /**
         * 聊天内容与气泡样式：char_colour 边框色、bg_colour 底色（都不带 #），bg_opacity 为底色不透明度。
         */
        public static class ChatBean implements Serializable {
            public String content;
            /**
             * The colours come without the leading #, so prepend it before Color.parseColor; for
             * example, "ff0000" becomes "#ff0000".
             */
            public String char_colour;
            public String bg_colour;
            /**
             * Opacity is text, so parse it before applying it to the background colour.
             */
            public String bg_opacity;

            public String getContent() {
                return content;
            }

            public String getChar_colour() {
                return char_colour;
            }

            public String getBg_colour() {
                return bg_colour;
            }

            public String getBg_opacity() {
                return bg_opacity;
            }
        }

        /**
         * 礼物消息中的礼物：名称与连送个数（键名按服务器的 live_gift_nunmer）。
         */
        public static class LiveGiftBean implements Serializable {
            public String live_gift_name;
            /**
             * Renaming this field breaks the mapping from the message key, so the count would stay
             * null.
             */
            public String live_gift_nunmer;

            public String getLive_gift_name() {
                return live_gift_name;
            }

            public String getLive_gift_nunmer() {
                return live_gift_nunmer;
            }
        }
    }
}
