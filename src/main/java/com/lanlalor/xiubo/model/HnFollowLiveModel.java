/*
 * Response model wrapping one HnFollowLiveBean in d, reachable through the public field or through
 * getD and setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnFollowLiveBean;
import com.hn.library.http.BaseResponseModel;

public class HnFollowLiveModel extends BaseResponseModel {

    public HnFollowLiveBean d;

    public HnFollowLiveBean getD() {
        return d;
    }

    public void setD(HnFollowLiveBean d) {
        this.d = d;
    }

}
