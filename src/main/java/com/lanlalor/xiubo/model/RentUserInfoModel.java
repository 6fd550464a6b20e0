/*
 * Response model wrapping one RentUserInfo in d, reachable through the public field or through
 * getD and setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.RentUserInfo;
import com.hn.library.http.BaseResponseModel;

public class RentUserInfoModel extends BaseResponseModel {

    public RentUserInfo d;

    public RentUserInfo getD() {
        return d;
    }

    public void setD(RentUserInfo d) {
        this.d = d;
    }

}
