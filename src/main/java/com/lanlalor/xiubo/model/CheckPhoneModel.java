package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/bind/checkBindPhone.
 */
public class CheckPhoneModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * An empty action means a phone is bound (phone holds it); otherwise the user has to bind one first.
     */
    public static class DBean {
        public String action;
        public String phone;

        public String getAction() {
            return action;
        }

        public String getPhone() {
            return phone;
        }
    }
}
