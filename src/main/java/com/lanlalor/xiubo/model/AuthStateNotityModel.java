package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Answer of /user/certification/notifyResult: the review state of the real-name application.
 */
public class AuthStateNotityModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * 1 = approved; other values leave the waiting screen as it is.
     */
    public static class DBean {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
