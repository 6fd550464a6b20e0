/*
 * Carries the invited users three levels deep: d holds invite_user, which holds items, with one
 * ItemsBean per invited user. Getters return the stored objects themselves, so callers see null at
 * any level that was never set.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;
import java.util.List;

/**
 * Answer of /user/invite/index: the users the current user invited.
 */
public class HnInvitePeopleModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public InviteUserBean invite_user;

        public InviteUserBean getInvite_user() {
            return invite_user;
        }

        public static class InviteUserBean {
            /**
             * Stays null when no list is set, so it must be checked before looping over it.
             */
            public List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * user_invite_total is how many users this one invited in turn.
             */
            public static class ItemsBean {
                public String user_id;
                public String user_nickname;
                public String user_avatar;
                public String user_level;
                /**
                 * Kept as text, not a number, so it must be parsed before counting or comparing,
                 * e.g. "3" becomes 3.
                 */
                public String user_invite_total;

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

                public String getUser_invite_total() {
                    return user_invite_total;
                }
            }
        }
    }
}
