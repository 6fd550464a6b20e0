/*
 * Response model wrapping one HnCheckVersionBean in d, which is null until set and is returned
 * unchanged by getD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnCheckVersionBean;
import com.hn.library.http.BaseResponseModel;

public class HnCheckVersionModel extends BaseResponseModel {

    public HnCheckVersionBean d;

    public HnCheckVersionBean getD() {
        return d;
    }

    public void setD(HnCheckVersionBean d) {
        this.d = d;
    }

}
