/*
 * Response model wrapping one HnUnionMembersBean in d. getD returns whatever setD or a direct
 * assignment last stored.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnUnionMembersBean;
import com.hn.library.http.BaseResponseModel;

public class HnUnionMembersModel extends BaseResponseModel {
    public HnUnionMembersBean d;

    public HnUnionMembersBean getD() {
        return d;
    }

    public void setD(HnUnionMembersBean d) {
        this.d = d;
    }

}
