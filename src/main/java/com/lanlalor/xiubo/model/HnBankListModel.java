/*
 * Response model wrapping one HnBankListBean in d, reachable through the public field or through
 * getD and setD.
 */
package com.lanlalor.xiubo.model;

import com.lanlalor.xiubo.model.bean.HnBankListBean;
import com.hn.library.http.BaseResponseModel;

public class HnBankListModel extends BaseResponseModel {

    public HnBankListBean d;

    public HnBankListBean getD() {
        return d;
    }

    public void setD(HnBankListBean d) {
        this.d = d;
    }

}
