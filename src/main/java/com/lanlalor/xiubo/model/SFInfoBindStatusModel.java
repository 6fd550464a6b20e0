package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * Whether the user has filled in the dating profile.
 */
public class SFInfoBindStatusModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * 0 = not yet.
     */
    public static class DBean {
        public int bindstatus;

        public int getBindstatus() {
            return bindstatus;
        }
    }
}
