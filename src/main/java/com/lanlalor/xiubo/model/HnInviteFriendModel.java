/*
 * Holds the invite share card three levels deep: d, then share, then its text, logo and link. Each
 * getter returns the stored field as it is.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/invite/detail: the share card used to invite friends.
 */
public class HnInviteFriendModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        public ShareBean share;

        public ShareBean getShare() {
            return share;
        }

        /**
         * Every field starts as null, so a missing card or value reaches the caller as null.
         */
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
    }
}
