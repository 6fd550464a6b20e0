/*
 * Response model wrapping one HnLaborUnionBean in d, which is null until it is assigned or set.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnLaborUnionBean;
import com.hn.library.http.BaseResponseModel;

public class HnLaborUnionModel extends BaseResponseModel {

    public HnLaborUnionBean d;

    public HnLaborUnionBean getD() {
        return d;
    }

    public void setD(HnLaborUnionBean d) {
        this.d = d;
    }

}
