/*
 * Holds the private-message dialog list: d.user_dialogs.items has one entry per conversation. Each
 * entry has the other user's profile fields, the last message text, its time and the unread count.
 * Server fields are strings named after the keys, and only showPriLetterStr is a local boolean.
 */
package com.peltabex.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

/**
 * 私信会话列表：d.user_dialogs.items 每项是与一位用户的最后一条私信。
 */
public class HnPrivateLetterListModel extends BaseResponseModel {

    public DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        public UserDialogsBean user_dialogs;

        public UserDialogsBean getUser_dialogs() {
            return user_dialogs;
        }

        public static class UserDialogsBean {

            public List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * user_id 为 "0" 的是系统消息；time 为秒级时间戳；unread 为 "0" 表示没有未读。
             * showPriLetterStr 不来自服务器，是列表自己的“显示标记”开关。
             */
            public static class ItemsBean {
                public String user_id;
                public String user_nickname;
                public String user_avatar;
                public String user_sex;
                public String content;
                /**
                 * The time is in seconds, not milliseconds, so multiply by 1000 before building a
                 * java.util.Date; for example, "60" becomes 60000 ms after the epoch.
                 */
                public String time;
                /**
                 * The count is kept as text, so compare it with "0" as a string or parse it before
                 * doing math.
                 */
                public String unread;
                /**
                 * This is a primitive boolean, so it starts false on every parsed item until code
                 * sets it.
                 */
                public boolean showPriLetterStr;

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

                public String getContent() {
                    return content;
                }

                public String getTime() {
                    return time;
                }

                public String getUnread() {
                    return unread;
                }

                public boolean isShowPriLetterStr() {
                    return showPriLetterStr;
                }
            }
        }
    }
}
