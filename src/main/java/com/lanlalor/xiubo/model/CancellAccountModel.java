package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

/**
 * State of an account cancellation request (/account/logout/index).
 */
public class CancellAccountModel extends BaseResponseModel {
    public DBean d;

    public DBean getD() {
        return d;
    }

    /**
     * 0 = no request yet; 2 and 3 = a request is in progress or done.
     */
    public static class DBean {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
