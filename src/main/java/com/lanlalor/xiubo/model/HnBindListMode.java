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
     * Empty when no phone is bound.
     */
    public static class DBean {
        public String user_phone;

        public String getUser_phone() {
            return user_phone;
        }
    }
}
