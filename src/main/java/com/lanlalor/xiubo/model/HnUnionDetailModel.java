/*
 * Response model wrapping one HnUnionDetailBean in d. getD returns whatever setD or a direct
 * assignment last stored.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnUnionDetailBean;
import com.hn.library.http.BaseResponseModel;

public class HnUnionDetailModel extends BaseResponseModel {
    public HnUnionDetailBean d;

    public HnUnionDetailBean getD() {
        return d;
    }

    public void setD(HnUnionDetailBean d) {
        this.d = d;
    }

}
