/*
 * Response model wrapping one DynamicBean in d, reachable directly or through its getter and
 * setter.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.DynamicBean;
import com.hn.library.http.BaseResponseModel;

public class DynamicDetailModel extends BaseResponseModel {

    public DynamicBean d;

    public DynamicBean getD() {
        return d;
    }

    public void setD(DynamicBean d) {
        this.d = d;
    }


}
