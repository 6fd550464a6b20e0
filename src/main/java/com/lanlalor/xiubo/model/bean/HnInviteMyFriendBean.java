/*
 * Carries the invite page's data in three nested holders: what to share, the current user's code
 * and totals, and the coins each side earns. Every getter returns its field unchanged, with no
 * default, so a part missing from the data comes back null.
 */
package com.lanlalor.xiubo.model.bean;

/**
 * The invite page (/user/invite/index): share content, the user's code and totals, and the reward rules.
 */
public class HnInviteMyFriendBean {
    /**
     * Null until filled in; check it before reading content, logo or url through it.
     */
    public ShareBean share;
    public UserBean user;
    public InviteBean invite;

    public ShareBean getShare() {
        return share;
    }

    public UserBean getUser() {
        return user;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public static class ShareBean {
        public String content;
        public String logo;
        public String url;

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class UserBean {
        public String user_invite_code;
        /**
         * Totals and coin amounts are text, not numbers, so parse them before adding or comparing.
         */
        public String user_invite_coin_total;
        public String user_invite_total;

        public String getUser_invite_code() {
            return user_invite_code;
        }

        public String getUser_invite_coin_total() {
            return user_invite_coin_total;
        }

        public String getUser_invite_total() {
            return user_invite_total;
        }
    }

    /**
     * Coins the inviter and the invited user get.
     */
    public static class InviteBean {
        public String invite_coin;
        public String to_invite_coin;

        public String getInvite_coin() {
            return invite_coin;
        }

        public String getTo_invite_coin() {
            return to_invite_coin;
        }
    }
}
