/*
 * Holds one InviteUserBean, which pairs a total with a list of invited users, and each getter
 * passes back its field itself. total is a separate string, so nothing here keeps it equal to
 * items.size(), for example when only one page of items is held.
 */
package com.lanlalor.xiubo.model.bean;

import java.util.List;

/**
 * The users this user invited (/user/invite/index).
 */
public class HnInviteUserBean {
    public InviteUserBean invite_user;

    public InviteUserBean getInvite_user() {
        return invite_user;
    }

    public static class InviteUserBean {
        public String total;
        /**
         * getItems returns this very list, not a copy, so adding to it or clearing it changes the
         * bean too.
         */
        public List<ItemsBean> items;

        public String getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * An invited user; user_invite_total counts that user's own invitees.
         */
        public static class ItemsBean {
            public String user_avatar;
            public String user_nickname;
            public String user_sex;
            public String user_level;
            public String user_invite_total;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_sex() {
                return user_sex;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUser_invite_total() {
                return user_invite_total;
            }
        }
    }
}
