/*
 * Response model wrapping one HnMyFansBean, from this same package, in d.
 */
package com.lanlalor.xiubo.model;

import com.hn.library.http.BaseResponseModel;

public class HnMyFansModel extends BaseResponseModel {
    public HnMyFansBean d;

    public HnMyFansBean getD() {
        return d;
    }

    public void setD(HnMyFansBean d) {
        this.d = d;
    }

}
