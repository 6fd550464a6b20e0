/*
 * Response model wrapping one HnHomeHotBean in d, reachable through the public field or through
 * its accessors.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnHomeHotBean;
import com.hn.library.http.BaseResponseModel;

public class HnHomeHotModel extends BaseResponseModel {

    public HnHomeHotBean d;

    public HnHomeHotBean getD() {
        return d;
    }

    public void setD(HnHomeHotBean d) {
        this.d = d;
    }


}
