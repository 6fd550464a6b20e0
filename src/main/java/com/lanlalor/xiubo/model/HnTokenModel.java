/*
 * Response model wrapping one HnTokenBean in d, read and written through getD and setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnTokenBean;
import com.hn.library.http.BaseResponseModel;

public class HnTokenModel extends BaseResponseModel {

    public HnTokenBean d;

    public HnTokenBean getD() {
        return d;
    }

    public void setD(HnTokenBean d) {
        this.d = d;
    }

}
