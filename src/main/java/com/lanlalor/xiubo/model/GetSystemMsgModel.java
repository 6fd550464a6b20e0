/*
 * Response model wrapping one GetSystemMsg in d, which is null until it is assigned or set.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.GetSystemMsg;
import com.hn.library.http.BaseResponseModel;

public class GetSystemMsgModel extends BaseResponseModel {
    public GetSystemMsg d;

    public GetSystemMsg getD() {
        return d;
    }

    public void setD(GetSystemMsg d) {
        this.d = d;
    }
}
