/*
 * Response model wrapping one CheckChatResult in d, reachable through the public field or through
 * getD and setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.CheckChatResult;
import com.hn.library.http.BaseResponseModel;

public class CheckChatResultModel extends BaseResponseModel {
    public CheckChatResult d;

    public CheckChatResult getD() {
        return d;
    }

    public void setD(CheckChatResult d) {
        this.d = d;
    }

}
