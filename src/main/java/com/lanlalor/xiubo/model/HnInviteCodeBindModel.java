/*
 * Response model wrapping one HnInviteCodeBindBean in d. getD returns whatever setD or a direct
 * assignment last stored.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnInviteCodeBindBean;
import com.hn.library.http.BaseResponseModel;

public class HnInviteCodeBindModel extends BaseResponseModel {

    public HnInviteCodeBindBean d;

    public HnInviteCodeBindBean getD() {
        return d;
    }

    public void setD(HnInviteCodeBindBean d) {
        this.d = d;
    }

}
