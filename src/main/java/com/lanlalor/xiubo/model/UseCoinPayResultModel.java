/*
 * Response model wrapping one UseCoinPayResult in d. getD returns whatever setD or a direct
 * assignment last stored.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.UseCoinPayResult;
import com.hn.library.http.BaseResponseModel;

public class UseCoinPayResultModel extends BaseResponseModel {
    public UseCoinPayResult d;

    public UseCoinPayResult getD() {
        return d;
    }

    public void setD(UseCoinPayResult d) {
        this.d = d;
    }

}
