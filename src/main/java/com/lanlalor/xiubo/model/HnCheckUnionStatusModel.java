/*
 * Response model wrapping one HnCheckUnionStatusBean in d. The field is exposed both publicly and
 * through getD and setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnCheckUnionStatusBean;
import com.hn.library.http.BaseResponseModel;

public class HnCheckUnionStatusModel extends BaseResponseModel {

    public HnCheckUnionStatusBean d;

    public HnCheckUnionStatusBean getD() {
        return d;
    }

    public void setD(HnCheckUnionStatusBean d) {
        this.d = d;
    }
}
