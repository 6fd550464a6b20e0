package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * The accounts bound to the user (bind list screen).
 */
public class HnBindListMode extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * user_phone is empty when no phone is bound; is_bind_wx / is_bind_qq are "Y" when a WeChat / QQ account is bound.
     */
    public static class DBean {
        public String user_phone;
        public String is_bind_wx;
        public String is_bind_qq;

        public String getUser_phone() {
            return user_phone;
        }

        public String getIs_bind_wx() {
            return is_bind_wx;
        }

        public String getIs_bind_qq() {
            return is_bind_qq;
        }
    }
}
